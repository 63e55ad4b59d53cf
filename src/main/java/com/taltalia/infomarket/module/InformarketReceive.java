/*
 * Plain data holder that groups company and employee IdDto references with a customer-rules id, an
 * information-market id, an integer status and a market-type string. It has accessors only and
 * does no checks on any value.
 */
package com.taltalia.infomarket.module;

public class InformarketReceive {
    private IdDto company;
    private IdDto employee;
    private String customerRulesId;
    private String informationMarketId;
    /**
     * Being a primitive int, status reads 0 until setStatus is called.
     */
    private int status;
    private String marketType;

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getInformationMarketId() {
        return informationMarketId;
    }

    public void setInformationMarketId(String informationMarketId) {
        this.informationMarketId = informationMarketId;
    }

    public IdDto getCompany() {
        return company;
    }

    public void setCompany(IdDto company) {
        this.company = company;
    }

    public IdDto getEmployee() {
        return employee;
    }

    public void setEmployee(IdDto employee) {
        this.employee = employee;
    }

    public String getCustomerRulesId() {
        return customerRulesId;
    }

    public void setCustomerRulesId(String customerRulesId) {
        this.customerRulesId = customerRulesId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
