/*
 * Holds four private String values for one salesman, each read and written only through its getter
 * and setter, with no checks; unset values stay null.
 */
package com.taltalia.model;

/**
 * 业务员信息模型
 * 
 * 
 */
public class SalesmanBean
{
    /**
     * Kept as a plain string; nothing here loads or validates it.
     */
    private String imageUrl;
    private String hymc;
    private String phone;
    private String dengji;

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getHymc()
    {
        return hymc;
    }

    public void setHymc(String hymc)
    {
        this.hymc = hymc;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getDengji()
    {
        return dengji;
    }

    public void setDengji(String dengji)
    {
        this.dengji = dengji;
    }
}
