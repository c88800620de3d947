package com.dorvinia.cylavik.lzlogan.parser;

import com.dorvinia.cylavik.lzlogan.common.LogzConvert;

import java.util.Arrays;

public class ArrayParser implements IParser<Object> {

    @Override
    public String parseString(Object object) {
        StringBuilder stringBuilder = new StringBuilder();
        appendArray(stringBuilder, object);
        return stringBuilder.toString();
    }

    private void appendArray(StringBuilder sb, Object object) {
        int depth = countArrayDepth(object);
        if (depth == 1) { //一维数组
            char elementType = getElementType(object);
            switch (elementType) {
                case 'Z'://boolean[]
                    sb.append(Arrays.toString((boolean[]) object));
                    break;
                case 'B'://byte[]
                    sb.append(Arrays.toString((byte[]) object));
                    break;
                case 'S'://short[]
                    sb.append(Arrays.toString((short[]) object));
                    break;
                case 'I'://int[]
                    sb.append(Arrays.toString((int[]) object));
                    break;
                case 'J'://long[]
                    sb.append(Arrays.toString((long[]) object));
                    break;
                case 'F'://float[]
                    sb.append(Arrays.toString((float[]) object));
                    break;
                case 'D'://double[]
                    sb.append(Arrays.toString((double[]) object));
                    break;
                case 'L'://Object[]
                    Object[] objects = (Object[]) object;
                    sb.append("[");
                    for (int i = 0; i < objects.length; i++) {
                        sb.append(LogzConvert.objectToString(objects[i], 1));
                        if (i != objects.length - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append("]");
                    break;
                default:
                    Object[] values = (Object[]) object;
                    sb.append(Arrays.toString(values));
                    break;
            }
        } else {
            Object[] array = (Object[]) object;
            sb.append("[");
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null) {
                    sb.append("null");
                } else {
                    appendArray(sb, array[i]);
                }
                if (i != array.length - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        }
    }

    private int countArrayDepth(Object object) {
        int depth = 0;
        for (int i = 0; i < object.toString().length() && object.toString().charAt(i) == '['; i++) {
            depth++;
        }
        return depth;
    }

    private char getElementType(Object object) {
        if (object.getClass().isArray()) {
            String o = object.toString();
            return o.substring(o.lastIndexOf("[") + 1, o.lastIndexOf("[") + 2).charAt(0);
        } else {
            return '\u0000';
        }
    }

    public static class ArrayParserInstance {
        private static final ArrayParser instance = new ArrayParser();
    }

    public static IParser getInstance() {
        return ArrayParserInstance.instance;
    }

    private ArrayParser() {

    }

}
