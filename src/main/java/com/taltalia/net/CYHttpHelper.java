package com.taltalia.net;

public class CYHttpHelper {
}
