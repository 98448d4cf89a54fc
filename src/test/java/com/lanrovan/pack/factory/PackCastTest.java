package com.lanrovan.pack.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.product.models.ProductTag;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/** The pack form carries a model with nested lists, and the call's arguments, through and back. */
public class PackCastTest {

    @Test
    public void modelsAndArgumentsComeBackAsSent() throws Exception {
        ProductTag tag = new ProductTag();
        tag.tagName = "稳健";
        Position position = new Position();
        position.typeId = 2;
        position.productName = "货币基金";
        position.tags = Collections.singletonList(tag);
        TypePosition type = new TypePosition();
        type.typeName = "基金";
        type.positions = Collections.singletonList(position);
        UserPositions sent = new UserPositions();
        sent.totalAsset = "1000.00";
        sent.typePositions = Collections.singletonList(type);
        sent.dataStatus = true;

        Cast cast = CastFactory.getCast("p");
        UserPositions got = (UserPositions) cast.cast(cast.cast(sent, false), UserPositions.class);
        assertEquals("1000.00", got.totalAsset);
        assertNull(got.totalIncome);
        assertTrue(got.dataStatus);
        Position gotPosition = got.typePositions.get(0).positions.get(0);
        assertEquals(2, gotPosition.typeId);
        assertEquals("稳健", gotPosition.tags.get(0).tagName);

        Object[] args = cast.cast(cast.cast(new Object[]{"md5", 3, new Date(5000L)}, false),
                new java.lang.reflect.Type[]{String.class, Integer.class, Date.class});
        assertEquals("md5", args[0]);
        assertEquals(3, args[1]);
        assertEquals(new Date(5000L), args[2]);
    }
}
