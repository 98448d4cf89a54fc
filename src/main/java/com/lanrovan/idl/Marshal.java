package com.lanrovan.idl;

/**
 * A model the pack format fills: each received field is handed in by its FieldId, already decoded
 * into the field's type.
 */
public interface Marshal {
    void decode(int id, Object value);
}
