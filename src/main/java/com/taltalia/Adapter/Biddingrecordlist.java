package com.taltalia.Adapter;

public class Biddingrecordlist {
}
