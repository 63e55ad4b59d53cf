package com.taltalia.infomarket.module;

/**
 * Reply of informationMarketRest/findReceptionCount. Its callers only hold it.
 */
public class CountDto {
}
