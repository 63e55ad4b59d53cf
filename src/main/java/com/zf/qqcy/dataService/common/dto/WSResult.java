/*
 * Wraps a service result: every constructor sets the code to "0", and getValue hands the stored
 * result back as the requested type, converting it through JSON when its class differs.
 */
package com.zf.qqcy.dataService.common.dto;

import com.pelnenia.core.mapper.JsonMapper;
import com.pelnenia.core.modules.entity.dto.CommonResult;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name="WSResult", namespace = "http://core.pelnenia.com")
public class WSResult<T> extends CommonResult<T> {
    /**
     * Only kept and returned through its accessors; getValue takes its target type as a parameter
     * and does not read this field.
     */
    private Class<T> clazz;
    public WSResult(){
        this.setCode("0");
    }
    public WSResult(T t){
        this.setCode("0");
        this.setResult(t);
    }
    public WSResult(T t,Class<T> clazz){
        this.setCode("0");
        this.setResult(t);
        this.clazz=clazz;
    }
    public T getValue(Class<? extends T>target){
        T t=null;
        if(getResult()!=null){
            // The test is an exact class match, so an instance of a subclass of target is
            // converted as well; when isInvokeNoError() is false the raw result is returned
            // unchanged, and a null result gives null.
            if (getResult().getClass()!= target && this.isInvokeNoError()) {
                // convert the result to the requested type through JSON
                String json= JsonMapper.defaultMapper().toJson(getResult());
                t= (T)JsonMapper.defaultMapper().fromJson(json,target);
            } else {
                t= getResult();
            }

        }

        return t;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }



}
