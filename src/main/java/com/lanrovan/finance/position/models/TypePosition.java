package com.lanrovan.finance.position.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * The held products of one kind.
 */
public class TypePosition {
    @FieldId(1)
    public String typeName;
    @FieldId(2)
    public List<Position> positions;
}
