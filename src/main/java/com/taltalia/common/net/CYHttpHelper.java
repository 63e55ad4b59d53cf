package com.taltalia.common.net;

public class CYHttpHelper {
}
