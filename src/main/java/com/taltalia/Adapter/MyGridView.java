package com.taltalia.Adapter;

public class MyGridView {
}
