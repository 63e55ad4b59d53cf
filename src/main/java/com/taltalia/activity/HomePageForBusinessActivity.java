package com.taltalia.activity;

public class HomePageForBusinessActivity {
}
