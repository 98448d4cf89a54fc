/*
 * Holds a user's holdings summary as a Marshal object filled one field at a time by numeric id.
 * decode routes ids 1 to 8 to the fields tagged with the same @FieldId and casts each value to
 * that field's type; any other id is ignored.
 */
package com.lanrovan.finance.position.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

import java.util.List;

/**
 * 用户持仓数据结构
 */
public final class UserPositions implements Marshal{
    @FieldId(1)
    public String totalIncome;      //总收益
    @FieldId(2)
    public String totalAsset;       //总资产
    @FieldId(3)
    public String amountBalance;    //账户余额
    @FieldId(4)
    public List<TypePosition> typePositions;    //按类别的持仓
    @FieldId(5)
    public String oldMd5;
    @FieldId(6)
    public String tips;           //提示语
    @FieldId(7)
    public Boolean syncStatus;
    @FieldId(8)
    public Boolean dataStatus;

    @Override
    public void decode(int id, Object value) {
        switch (id) {
            case 1:
                totalIncome = (String) value;
                break;
            case 2:
                totalAsset = (String) value;
                break;
            case 3:
                amountBalance=(String) value;
                break;
            case 4:
                typePositions=(List<TypePosition>) value;
                break;
            case 5:
                oldMd5=(String) value;
                break;
            case 6:
                tips=(String) value;
                break;
            case 7:
                syncStatus=(Boolean) value;
                break;
            case 8:
                dataStatus=(Boolean) value;
                break;
        }
    }

}
