package com.taltalia.Adapter;

public class PinyinComparator {
}
