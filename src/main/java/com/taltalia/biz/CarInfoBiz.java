package com.taltalia.biz;

import com.taltalia.vehicle.used.biz.HttpRequest;

/**
 * The oldest screens' name for the vehicle lookups of com.taltalia.vehicle.used.biz.HttpRequest
 * (getCycInfo, getQysInfo, getZtsInfo).
 */
public class CarInfoBiz extends HttpRequest {
}
