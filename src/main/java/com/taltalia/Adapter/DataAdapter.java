package com.taltalia.Adapter;

public class DataAdapter {
}
