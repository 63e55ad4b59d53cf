package com.taltalia.Adapter;

public class BiddingCardetailsxiaoshourenyuanlv {
}
