package com.taltalia.Adapter;

public class Area_Adapter {
}
