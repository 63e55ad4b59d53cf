package com.taltalia.Adapter;

public class TreeAdapter {
}
