package com.taltalia.biz;

public class CarInfoBiz {
}
