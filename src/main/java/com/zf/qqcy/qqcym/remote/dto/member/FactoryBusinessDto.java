/*
 * Links one factory to one company with an int field for XML transfer, extending TenantEntityDto.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.entity.member.Business;
import com.zf.qqcy.qqcym.entity.member.Factory;
import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业 与 生产厂家关系
 */
@XmlRootElement(name = "FactoryBusinessDto", namespace = "http://qqcy.zf.com")
public class FactoryBusinessDto extends TenantEntityDto {


    /**
     * Both references use the entity types Factory and Business rather than FactoryDto or
     * BusinessDto, so this object carries whatever those entity objects hold; the setters accept
     * any value, null included.
     */
    private Factory factory;//厂家
    private Business business;//企业
    private int zt;// 状态
    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }


}
