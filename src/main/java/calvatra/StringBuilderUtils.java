package calvatra;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class StringBuilderUtils {
    /**
     * @param value 字符串值
     */
    public static StringBuilder toStringBuilder(String value) {
        MethodTracer.i(118534);
        // A null value appends the text "null", as StringBuilder.append does.
        StringBuilder sb = new StringBuilder().append(value);
        MethodTracer.o(118534);
        return sb;
    }

    /**
     * append all
     * @param sb target StringBuilder
     * @param part1 first part
     * @param separator 分隔符
     * @param part2 second part
     * @return the same StringBuilder
     */
    public static StringBuilder appendAll(StringBuilder sb, String part1, char separator, String part2) {
        // Appends in order part1, separator, part2, mutating and returning the caller's builder.
        MethodTracer.i(118535);
        sb.append(part1);
        sb.append(separator);
        sb.append(part2);
        MethodTracer.o(118535);
        return sb;
    }
}
