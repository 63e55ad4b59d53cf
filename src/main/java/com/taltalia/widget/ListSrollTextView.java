package com.taltalia.widget;

public class ListSrollTextView {
}
