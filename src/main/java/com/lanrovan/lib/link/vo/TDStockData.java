package com.lanrovan.lib.link.vo;

/**
 * The stock a forum link names, handed to "lanrovan://stockdetail".
 */
public class TDStockData {

    public String name;
    public String code;
    public String market;
    public String imc;

    public TDStockData() {}
}
