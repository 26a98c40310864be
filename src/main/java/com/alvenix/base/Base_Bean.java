/*
 * Response bean that holds only a ServiceCode string, for requests whose result has no entity.
 */
package com.alvenix.base;

/**
 * 无实体的网络请求结果bean
 */

public class Base_Bean {

    private String ServiceCode;

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String ServiceCode) {
        this.ServiceCode = ServiceCode;
    }

}
