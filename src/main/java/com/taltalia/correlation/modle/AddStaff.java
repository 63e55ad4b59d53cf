package com.taltalia.correlation.modle;

/**
 * Body of businessRest/savePersonByBusiness: a staff member added to a business by name and phone
 * number, with the hire date (yyyy-MM-dd) when known. The getters are what fastjson writes.
 */
public class AddStaff {
    private String businessMemberId;
    private String name;
    private String phoneNumber;
    private String hireDate;

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }
}
