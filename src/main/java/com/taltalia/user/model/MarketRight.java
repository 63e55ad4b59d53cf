/*
 * Wraps an InfoMarketRight under result. It does not extend BaseResult, so it carries no code.
 */
package com.taltalia.user.model;

/**
 * 是否同意息费通
 * 
 */
public class MarketRight {
    private InfoMarketRight result;

    public InfoMarketRight getResult()
    {
	return result;
    }

    public void setResult(InfoMarketRight result)
    {
	this.result = result;
    }
    
    
}
