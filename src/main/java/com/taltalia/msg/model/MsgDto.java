package com.taltalia.msg.model;

/**
 * One kind of to-do inside a business group: its name, how many are waiting (count) and the
 * dataSource that MsgListFragment routes a tap by, e.g. "qqcyw:customerHf:&lt;vehicle type&gt;".
 */
public class MsgDto {
    private String name;
    private int count;
    private String dataSource;
    private String marketType;
    private String customerRulesId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getCustomerRulesId() {
        return customerRulesId;
    }

    public void setCustomerRulesId(String customerRulesId) {
        this.customerRulesId = customerRulesId;
    }
}
