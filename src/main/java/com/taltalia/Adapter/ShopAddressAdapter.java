package com.taltalia.Adapter;

public class ShopAddressAdapter {
}
