package com.baidu.location;

/** Stand-in for the Baidu location SDK's address of a position; callers read the whole line. */
public class Address {

    public final String address;
    public final String city;

    public Address(String address, String city) {
        this.address = address;
        this.city = city;
    }
}
