package com.taltalia.Adapter;

public class BrandGridViewAdapter {
}
