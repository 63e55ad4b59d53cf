package com.taltalia.Adapter;

public class SortAdapter {
}
