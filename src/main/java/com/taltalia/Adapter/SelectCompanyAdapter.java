package com.taltalia.Adapter;

public class SelectCompanyAdapter {
}
