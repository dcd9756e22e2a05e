/*
 * Parses the server's verifyType array, a list of lists of type names, into VerifyType entries
 * whose typeInt combines the names as bit flags; the object is Serializable so the list can be put
 * into an Intent.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifyTypeResult implements Serializable {
    public List<VerifyType> verifyTypes = new ArrayList<>();

    public void parse(JSONArray verifyTypeArray) {
        if (verifyTypeArray == null || verifyTypeArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < verifyTypeArray.size(); i++) {
            // Null inner entries are skipped, so there can be fewer entries than array elements;
            // e.g. [["face"], null, ["face","sms"]] gives two entries with typeInt 1 and 3.
            JSONArray innerArray = verifyTypeArray.getJSONArray(i);
            if (innerArray == null) {
                continue;
            }
            VerifyType verifyType = new VerifyType();
            verifyType.parse(innerArray);
            verifyTypes.add(verifyType);
        }
    }

    /**
     * Being a non-static inner class, each VerifyType holds a reference to its enclosing
     * VerifyTypeResult, which is serialized along with it.
     */
    public class VerifyType implements Serializable {
        public int typeInt = 0;
        public List<String> types = new ArrayList<>();

        public void parse(JSONArray array) {
            for (int i = 0; i < array.size(); i++) {
                String type = array.getString(i);
                if (!TextUtils.isEmpty(type)) {
                    types.add(type);
                }
            }
            typeInt = getTypeInt(types);
        }

        // Combines the listed types into bit flags (face = 1, sms = 2)
        private Integer getTypeInt(List<String> types) {
            int result = 0;
            // An empty list gives 0 and unknown names add 0, so ["sms","other"] gives 2.
            if (types.size() == 1) {
                String type = types.get(0);
                result = formatType(type);
            } else {
                for (String type : types) {
                    result = result | formatType(type);
                }
            }
            return result;
        }

        private int formatType(String type) {
            int typeResult = 0;
            switch (type) {
                case "face":
                    typeResult = 1;
                    break;
                case "sms":
                    typeResult = 2;
                    break;
            }
            return typeResult;
        }
    }

}
