package com.taltalia.fragment;

public class IVIP {
}
