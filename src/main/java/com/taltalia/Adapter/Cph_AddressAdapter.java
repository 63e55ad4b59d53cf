package com.taltalia.Adapter;

public class Cph_AddressAdapter {
}
