/*
 * Keeps code and description pairs for loan, customer, order and image fields as nested enums,
 * plus reflection helpers that turn one of them into maps. getEnumToMap and getEnumToMapList take
 * a simple enum name, add it to CLASS_FULL_NAME, load the class with Class.forName, and read
 * getCode and getDesc from each constant. containsCode takes the enum Class itself and tests a
 * code against each getCode result. Each enum stores code and desc, set in its constructor, and
 * most add a static getDescByCode that scans values() in declaration order. Many enums also expose
 * setters, which change the one shared constant for every later caller.
 */
package com.ixvavio.app.data.loanbean.enums;

import com.ixvavio.app.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The key strings below hold simple enum names in the form getEnumToMap and getEnumToMapList
 * expect, so RiskGrade_ selects the nested RiskGrade enum. The match is exact and case-sensitive,
 * so renaming an enum means changing its key string too. A key with no nested enum of that name
 * makes both helpers throw a RuntimeException that wraps ClassNotFoundException.
 */
public class XldConstant {
//    客户关系类型
    public static final String PersonType_ =  "PersonType";
//    婚姻状况
    public static final String MarriedSituation_ = "MarriedSituation";
    //    政治面貌
    public static final String PoliticalStatus_ = "PoliticalStatus";
    //    文化程度
    public static final String EducationDegree_ = "EducationDegree" ;
//    客户土地面积
    public static final String CustGedec_= "CustGedec";
//    客户乘用车价值
    public static final String CustNcarDec_ = "CustNcarDec";
//    客户挂靠车估价价值
    public static final String CustTcarDec_ = "CustTcarDec";
//    客户负债金额
    public static final String CustHavdec_ = "CustHavdec";
//    客户县城商品房情况
    public static final String CustHomedec2_ = "CustHomedec2";
//    客户住房年代
    public static final String CustHomedec_ = "CustHomedec";
//    客户年投诉次数
    public static final String CustComtimes_ = "CustComtimes";
//    客户收入来源
    public static final String CustComst_ = "CustComst";
//    项目期限
    public static final String ApplyTerm_ = "ApplyTerm";
 //    还款方式
    public static final String RetuKind_= "RetuKind";
//    借款用途
    public static final String ApplyUserdec_ = "ApplyUserdec";
//    地块使用情况
    public static final String PlotUserdec_= "PlotUserdec";
//    风险来源
    public static final String RiskRource_= "RiskRource";
//    信息补充项等级
    public static final String RiskGrade_= "RiskGrade";
//    信息补充项
    public static final String RiskType_= "RiskType";
//    招聘人数
    public static final String WorkerNum_ = "WorkerNum";
//    家庭人数
    public static final String FamilyNum_ = "FamilyNum";
//    用户家庭年收入
    public static final String IncomeAnnual_ = "IncomeAnnual";
    /** 枚举类的全名前缀，后接内部枚举名 */
    private final static String CLASS_FULL_NAME = "com.ixvavio.app.data.loanbean.enums.XldConstant$";
    /**
     * The helpers look up these method names by reflection at run time, so any enum used with them
     * must declare public no-argument getCode and getDesc methods. A renamed method breaks only
     * when a helper runs, never at compile time.
     */
    public static final String METHOD_GETCODE = "getCode";
    /**
     * getMethod with no parameter types picks the no-argument getDesc, so the static
     * getDesc(String) overload in ImageType does not disturb the map helpers.
     */
    public static final String METHOD_GETDESC = "getDesc";
    /**
     * The first call resolves NMSuggest through CLASS_FULL_NAME, which names this class, and
     * prints its codes and descs. The second call passes this file's
     * EducationDegree class directly and prints false, because its codes run 1 to 3.
     */
    public static void main(String args[]) {
        System.out.println(getEnumToMap("NMSuggest"));
        System.out.println(containsCode(EducationDegree.class, "5"));
    }
    /**
     * Calls getCode on each constant of the given enum through reflection and compares the
     * String.valueOf text with equals. A null, empty or all-whitespace code returns false before
     * any reflection. A non-blank code is compared untrimmed, so " 2" does not match
     * EducationDegree's "2". Example: containsCode(UserLoanPermission.class, "close") meets "open"
     * first, then matches the second constant and returns true.
     */
    public static boolean containsCode(Class<?> enumClass,String code)throws RuntimeException{
        if(code==null||"".equals(code.trim())){
            return false;
        }
        // getEnumConstants returns null for a class that is not an enum, and the loop then throws
        // NullPointerException. That happens outside the try, so it reaches the caller unwrapped
        // rather than as RuntimeException.
        Object[] objects = enumClass.getEnumConstants();
        for(Object object:objects){
            // For a constant without its own body, getClass is the enum class itself, so
            // getDeclaredMethod finds the getCode that the enum declares. The lookup is repeated
            // for every constant.
            Class<? extends Object> clz = object.getClass();
            try{
                Method method = clz.getDeclaredMethod(METHOD_GETCODE);
                Object invoke = method.invoke(object);
                // String.valueOf lets a non-String getCode result still be compared as text. The
                // method returns at the first match, so duplicate codes such as the three "open"
                // entries in UserLoanPermission make no difference here.
                if(code.equals(String.valueOf(invoke))){
                    return true;
                }
            }catch(Exception e){
                // Any reflection failure, for example an enum without getCode, is rethrown
                // unchecked, with the original exception kept as the cause.
                throw new RuntimeException(e);
            }
        }
        // Reached when no constant carries the code, and also for an enum that declares no
        // constants.
        return false;
    }

    /**
     * Builds a single code-to-desc map for the nested enum named by enumName. A HashMap does not
     * keep declaration order. When a code repeats, the later put replaces the earlier one, so the
     * last constant declared with that code wins. Example: "UserLoanPermission" has six constants
     * but yields only {open=开放借款, close=禁止借款}, and "LoanTimelyRainFileType" maps "01" to 确认利率
     * rather than 授信补资料.
     */
    public final static Map<String, Object> getEnumToMap(String enumName) {
        Map<String, Object> enumMap = new HashMap<String, Object>();
        try {
            // Class.forName takes the binary name, in which a nested class follows its outer class
            // after "$". So "NMSuggest" becomes
            // com.ixvavio.app.data.loanbean.enums.XldConstant$NMSuggest. The cast is unchecked: a
            // class that is not an enum shows up only when getEnumConstants returns null and the
            // loop throws inside the try.
            Class<? extends Enum> clazz = (Class<? extends Enum>) Class.forName(CLASS_FULL_NAME + enumName);
            Enum<? extends Enum>[] enums = clazz.getEnumConstants();
            for (Enum e : enums) {
                // getDeclaringClass is used instead of getClass, so a constant with its own body
                // would still resolve the enum's methods. getMethod finds only public methods,
                // including inherited ones.
                Method method = e.getDeclaringClass()
                        .getMethod(METHOD_GETCODE);
                Method methodDesc = e.getDeclaringClass()
                        .getMethod(METHOD_GETDESC);
                // The String casts require getCode and getDesc to return String. Any other return
                // type fails with ClassCastException, which the catch below wraps.
                enumMap.put((String) method.invoke(e), (String) methodDesc.invoke(e));
            }

        } catch (Exception e) {
            // Every failure, including ClassNotFoundException for an unknown name and
            // NullPointerException for a non-enum class, reaches the caller as RuntimeException
            // with the cause attached.
            throw new RuntimeException(e);
        }
        return enumMap;
    }

    /**
     * Does the same reflective lookup as getEnumToMap, but gives each constant its own one-entry
     * map. The list follows declaration order as getEnumConstants returns it, and entries with
     * equal codes are kept. Example: "NMSuggest" yields [{Y=推荐}, {N=不推荐}], and
     * "UserLoanPermission" yields six maps where getEnumToMap yields two entries.
     */
    public static final List<Map<String,Object>> getEnumToMapList(String enumName){
        List<Map<String,Object>> enumList = new ArrayList<Map<String, Object>>();
        try {
            Class<? extends Enum> clazz = (Class<? extends Enum>) Class.forName(CLASS_FULL_NAME + enumName);
            Enum<? extends Enum>[] enums = clazz.getEnumConstants();
            for (Enum e : enums) {
                // A new map for each constant is what keeps entries with equal codes apart. One
                // shared map would collapse them as getEnumToMap does.
                Map<String, Object> enumMap = new HashMap<String, Object>();
                Method method = e.getDeclaringClass()
                        .getMethod(METHOD_GETCODE);
                Method methodDesc = e.getDeclaringClass()
                        .getMethod(METHOD_GETDESC);
                enumMap.put((String) method.invoke(e), (String) methodDesc.invoke(e));
                enumList.add(enumMap);
            }
        }catch (Exception e) {
                throw new RuntimeException(e);
        }
        return enumList;
    }

        /**
         * 客户关系类型  关系类型  01：配偶 02：联系人1 03：联系人2
         */
        public enum PersonType {
            /**
             * Codes are two-digit strings with a leading zero, so callers must pass "01", not "1".
             */
            Spouse("01", "配偶"),
            Relation1("02", "联系人1"),
            Relation2("03", "联系人2"),
            ;

            PersonType(String code, String desc) {
                this.code = code;
                this.desc = desc;
            }

            /**
             * Returns null for a null code and also for a code that no constant carries. The scan
             * follows declaration order and stops at the first match. Example: "02" gives 联系人1,
             * while "2" gives null.
             */
            public static String getDescByCode(String code) {
                if (code == null) {
                    return null;
                }
                String desc = null;
                for (PersonType at : values()) {
                    if (code.equals(at.getCode())) {
                        desc = at.getDesc();
                        break;
                    }
                }
                return desc;
            }

            /**
             * Package-private and writable through the setters below. A setter changes the single
             * shared constant, so every later getDescByCode, containsCode and map-helper call in
             * the JVM sees the new value.
             */
            String code;
            String desc;

            public String getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

    /**
     * 地块使用情况   1 自用 2 出租 3 占用 4 闲置 5 其他
     */
    public enum PlotUserdec {
        /**
         * Codes are unpadded, from "1" to "5". PlotUserdec_ is the key string for using this enum
         * with the map helpers.
         */
        USERSELF("1", "自用"),
        RENT("2", "出租"),
        OCCUPY("3", "占用"),
        IDLE("4", "闲置"),
        OTHER("5", "其他"),
        ;

        PlotUserdec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Same contract as PersonType.getDescByCode: null in gives null out, and an unknown code
         * gives null. Example: "4" gives 闲置, and "04" gives null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (PlotUserdec at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        /**
         * Private, unlike the fields of several other enums here, but still changeable through
         * setCode and setDesc.
         */
        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 信息补充项发现渠道枚举
     */
    public enum RiskRource {
        /**
         * Codes run from "01" to "05". The enum name and its key string RiskRource_ are spelled
         * alike, as the reflective class lookup needs.
         */
        Info_Net("01", "被执行人信息网"),
        Company_Info("02", "企业信息查询网"),
        Account_Department("03", "财务部"),
        Busi_Department("04", "业管部"),
        Other("05", "其他"),
        ;

        RiskRource(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "05" returns 其他, and "5" returns null because the comparison is exact string
         * equality.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (RiskRource at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 信息补充项等级枚举
     */
    public enum RiskGrade {

        /**
         * Declared from "01" to "04", which is also the order getEnumToMapList returns.
         * getEnumToMap does not keep that order.
         */
        No_Risk("01", "无风险"),
        LOW("02", "低"),
        MIDDLE("03", "中"),
        HIGH("04", "高"),
        ;

        RiskGrade(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "03" gives 中, and "3" gives null. Null input returns null before the loop.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (RiskGrade at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 补充风险信息项枚举
     */
    public enum RiskType {

        /**
         * Three entries with codes "01" to "03". The key string RiskType_ selects this enum for
         * the map helpers.
         */
        InforMation_check("01", "联网信息核查"),
        Pay_Calculation("02", "最近3个月工作结算数据"),
        Performance("03", "最近3个月站点助农业绩"),
        ;

        RiskType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "02" returns 最近3个月工作结算数据, and an unknown code or null returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (RiskType at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 还款状态主表    一次结清   一般还款   还部分本金
     */
    public enum RepayStatus {

        /**
         * Declares no getDescByCode. A caller must scan values() itself or pass "RepayStatus" to
         * the map helpers to turn a code into a desc.
         */
        advanceRepay("01", "一次结清"),
        normalRepay("02", "一般还款"),
        partyRepay("03", "还部分本金"),
        ;

        /**
         * Code is stored before desc, matching the argument order of every constant above.
         */
        RepayStatus(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 还款记录状态      INIT 初始化, PROCESS 处理中, PAY 已支付确认还款中, SUCCESS 还款成功, FAIL 还款失败
     */
    public enum RepayRecordeStatus {
        /**
         * Codes equal the constant names, so valueOf(code) reaches the same constant for any code
         * listed here. For an unknown code valueOf throws IllegalArgumentException, while
         * getDescByCode returns null.
         */
        INIT("INIT", "初始化"),
        PROCESS("PROCESS", "处理中"),
        PAY("PAY", "已支付，确认还款中"),
        SUCCESS("SUCCESS", "还款成功"),
        FAIL("FAIL", "还款失败"),;

        RepayRecordeStatus(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Matching is case-sensitive: "success" returns null, and "SUCCESS" returns 还款成功.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (RepayRecordeStatus at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Declares no getDescByCode. The last two constants are declared with "08" before "07", so
     * values(), ordinal, compareTo and getEnumToMapList all place 08 ahead of 07 rather than
     * following the codes.
     */
    public enum OrderRepayStatus {

        TodayRepay("01", "今日还款"),
        normalRepay("02", "正常还款"),
        SureRepay("03", "已支付,确认中"),
        OverRepay("04", "逾期还款"),
        NoBillRepay("05", "未生成账单"),
        PaymentOther("06", "代还款"),
        CleanRepay("08", "已结清"),
        SurePaymentRepay("07", "代支付处理中");

        OrderRepayStatus(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Holds a single constant. getDescByCode returns 借款合同 for "01" and null for anything else,
     * including null.
     */
    public enum ContractType {

        HTTYPE("01", "借款合同"),

        ;

        ContractType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (ContractType at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 还款方式  03： 按月结息、到期一次性还本
     */
    public enum RetuKind {

        /**
         * Only code "03" exists, so getDescByCode returns null for every other code, and
         * containsCode(RetuKind.class, "01") is false.
         */
        T03("03", "按月结息、到期一次性还本法"),

        ;

        RetuKind(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (RetuKind at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


    /*项目期限   3-12个月*/
    public enum ApplyTerm {
        /**
         * Codes are unpadded month counts from "3" to "12". "03" finds nothing, and any term
         * outside 3 to 12 also makes getDescByCode return null.
         */
        THREE("3", "3个月"),
        FOUR("4", "4个月"),
        FIVE("5", "5个月"),
        SIX("6", "6个月"),
        SEVEN("7", "7个月"),
        EIGHT("8", "8个月"),
        NINE("9", "9个月"),
        TEN("10", "10个月"),
        ELEVEN("11", "11个月"),
        TWELVE("12", "12个月"),

        ;

        ApplyTerm(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "10" returns 10个月. The comparison is on text, so "10.0" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (ApplyTerm at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户土地面积   1 无/有但闲置 2 1亩以下 3 1亩(含)至2亩 4 2亩(含)至3亩 5 3亩(含)至4亩 6 4亩(含)至5亩 7 5亩及以上
     */
    public enum CustGedec {

        /**
         * Constant names skip a letter, but lookups go only by code, "1" to "7", so the names
         * never affect a result.
         */
        A("1", "无/有但闲置"),
        B("2", "1亩以下"),
        C("3", "1亩（含）至2亩"),
        E("4", "2亩（含）至3亩"),
        F("5", "3亩（含）至4亩"),
        G("6", "4亩（含）至5亩"),
        H("7"," 5亩及以上")
        ;

        CustGedec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Calls equals on each stored code rather than on the argument. The null check therefore
         * only returns null early for null input, and setCode must never store null, or this loop
         * throws NullPointerException. Example: "7" returns the desc of H.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustGedec at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户乘用车价值   1 15万（含）以上 2 12万（含）-15万   3 10万（含）-12万  4 8万（含）-10万   5 8万以下
     */
    public enum CustNcarDec {
        A("1", "15万（含）以上"),
        B("2", "12万（含）-15万"),
        C("3", "10万（含）-12万"),
        D("4", "8万（含）-10万"),
        E("5", "8万以下"),

        ;

        CustNcarDec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "5" returns 8万以下, and "6" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustNcarDec at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户挂靠车估价价值   1 无     2 估价价值10万以下     3 估价价值10万（含）及以上
     */
    public enum CustTcarDec {
        /**
         * Three codes, "1" to "3". The key string CustTcarDec_ selects this enum for the map
         * helpers.
         */
        A("1", "无"),
        B("2", "估价价值10万以下"),
        C("3", "估价价值10万（含）及以上"),

        ;

        CustTcarDec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "1" returns 无, and "0" returns null. Null input returns null before the scan.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustTcarDec at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户负债金额   A 1万以下 B 1万(含)-3万  C 3万(含)-5万   E 5万(含)-8万   F 8万(含)-10万  G 10万及以上
     */
    public enum CustHavdec {
        /**
         * Lookups go by code "1" to "6", never by the constant names A to G.
         */
        A("1", "1万以下"),
        B("2", "1万(含)-3万"),
        C("3", "3万(含)-5万"),
        E("4", "5万(含)-8万"),
        F("5", "8万(含)-10万"),
        G("6", "10万及以上"),
        ;

        CustHavdec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Like CustGedec, compares with the stored code's equals, so stored codes must stay
         * non-null. Example: "6" gives 10万及以上.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustHavdec at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户县城商品房情况   A 无 B 县城有100平米以下商品房  C 县城有100平米以上商品房
     */
    public enum CustHomedec2 {
        /**
         * Codes "1" to "3". The key string CustHomedec2_ selects this enum, which is separate from
         * CustHomedec below.
         */
        A("1", "无"),
        B("2", "县城有100平米以下商品房"),
        C("3", "县城有100平米以上商品房"),
        ;

        CustHomedec2(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "3" returns 县城有100平米以上商品房, and "4" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustHomedec2 at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户住房年代   A 80年代  B 90年代 C 2000年  E 2010年代及以上
     */
    public enum CustHomedec {
        /**
         * The same code means different things in different enums: "2" here is 90年代, while in
         * CustHomedec2 it is 县城有100平米以下商品房.
         */
        A("1", "80年代"),
        B("2", "90年代"),
        C("3", "2000年"),
        E("4", "2010年代及以上"),
        ;

        CustHomedec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "4" returns 2010年代及以上, and null returns null before the scan.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustHomedec at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户年投诉次数  A 1个/无   B 2个    C 3个及以上
     */
    public enum CustComtimes {
        /**
         * Codes "1" to "3". CustComtimes_ is the key string for the map helpers.
         */
        A("1", " 1个/无"),
        B("2", "2个"),
        C("3", "3个及以上"),
        ;

        CustComtimes(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Example: "2" returns 2个, and "4" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (CustComtimes at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 客户收入来源  A 有长期、固定工作及稳定收入来源
     * B 无长期、固定工作及稳定收入来源
     * C 其他
     */
    public enum CustComst {
        /**
         * Codes "1" to "3". CustComst_ selects this enum for the map helpers.
         */
        stable("1", "有长期、固定工作及稳定收入来源"),
        notstable("2", "无长期、固定工作及稳定收入来源"),
        other("3", "其他"),
        ;

        CustComst(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            // Calling CustComst.values() is the same as the bare values() used elsewhere, and each
            // call returns a new array copy.
            for (CustComst at : CustComst.values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 借款用途       1 种植    2 养殖  3 工商经营   4 家庭经营   5 消费     6 建房   7 购房   8 结婚   9 土地承包    999 其他
     */
    public enum ApplyUserdec {

        /**
         * Codes run "1" to "9" and then jump to "999" for OTHER, so the codes are not contiguous.
         */
        PTZZ("1", "种植"),
        PTYZ("2", "养殖"),
        GSJY("3", "工商经营"),
        JTJY("4", "家庭经营"),
        RCXF("5", "消费"),
        JIANFANG("6", "建房"),
        GOUFANG("7", "购房"),
        JIEHUN("8", "结婚"),
        TDCB("9", "土地承包"),
        OTHER("999", "其他"),

        ;


        ApplyUserdec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns null both when StringUtils.isEmpty reports the code empty and when nothing
         * matches, so a caller cannot tell the two cases apart. Example: "999" returns 其他, and
         * "10" returns null.
         */
        public static String getDescByCode(String code) {
            if(StringUtils.isEmpty(code)){
                return null;
            }
            for (ApplyUserdec applyUserdec : ApplyUserdec.values()) {
                if (applyUserdec.getCode().equals(code)) {
                    return applyUserdec.getDesc();
                }
            }
            return null;
        }
    }

    /**
     * 综合评价值
     */
    public enum NMSuggest {
        /**
         * Codes equal the constant names "Y" and "N". There are no setters, but the
         * package-private fields are still writable from this package.
         */
        Y("Y", "推荐"),
        N("N", "不推荐");

        NMSuggest(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Unlike the null-returning lookups above, this returns "" for an unknown code. It also
         * returns "" for null, because equals(null) is false. Callers must therefore test for ""
         * rather than null.
         */
        public static String getDescByCode(String code) {
            for (NMSuggest nmSuggest : NMSuggest.values()) {
                if (nmSuggest.code.equals(code)) {
                    return nmSuggest.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 优劣评价等级
     * 1非常好 2比较好 3一般 4比较差 5非常差 6不知道
     */
    public enum Assess {
        /**
         * Codes "1" to "6". Code "6" is a real entry, 不知道, separate from the empty result an
         * unknown code gets.
         */
        VERY_WELL("1", "非常好"),
        WELL("2", "比较好"),
        NORMAL("3", "一般"),
        BAD("4", "比较差"),
        VERY_BAD("5", "非常差"),
        UNKONW("6", "不知道");

        Assess(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "6" returns 不知道, "7" returns "", and null returns "" as well.
         */
        public static String getDescByCode(String code) {
            for (Assess assess : Assess.values()) {
                if (assess.code.equals(code)) {
                    return assess.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 熟悉程度
     * 1非常熟悉 2比较熟悉 3一般 4简单认识 5不认识
     */
    public enum NMFamliar {
        /**
         * Codes "1" to "5", with no setters declared.
         */
        VERY("1", "非常熟悉"),
        WELL("2", "比较熟悉"),
        NORMAL("3", "一般"),
        SIMPLE("4", "简单认识"),
        UNFAMILIAR("5", "不认识");

        NMFamliar(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "5" returns 不认识, and "0" returns "".
         */
        public static String getDescByCode(String code) {
            for (NMFamliar nmFamliar : NMFamliar.values()) {
                if (nmFamliar.code.equals(code)) {
                    return nmFamliar.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 有无枚举
     * Y 有 N 无
     */
    public enum YN2Enu {
        /**
         * Uses the same codes as YNEnu, Y and N, with different descs, so the chosen enum decides
         * whether "Y" reads 有 or 是.
         */
        Y("Y", "有"),
        N("N", "无");

        YN2Enu(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Matching is case-sensitive, so "y" returns "", and null returns "" too.
         */
        public static String getDescByCode(String code) {
            for (YN2Enu yn : YN2Enu.values()) {
                if (yn.code.equals(code)) {
                    return yn.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }


    /**
     * @apiNote 是否枚举
     * Y N
     */
    public enum YNEnu {
        /**
         * Shares its codes with YN2Enu and NMSuggest, so a "Y" or "N" value alone does not show
         * which enum it belongs to.
         */
        Y("Y", "是"),
        N("N", "否");

        YNEnu(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "N" returns 否, and "n" returns "".
         */
        public static String getDescByCode(String code) {
            for (YNEnu yn : YNEnu.values()) {
                if (yn.code.equals(code)) {
                    return yn.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 可信度枚举 高 中 低 未知
     * 1 0.8 0.3 0.1
     */
    public enum Credibility {
        /**
         * Codes are decimal strings compared as text, so "0.80" or "1.0" returns "" even though it
         * parses to the same number as a stored code.
         */
        HIGH("1", "高"),
        MIDDLE("0.8", "中"),
        LOW("0.3", "低"),
        UNKNOW("0.1", "未知");

        Credibility(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "0.3" returns 低, and "0.5" returns "".
         */
        public static String getDescByCode(String code) {
            for (Credibility credibility : Credibility.values()) {
                if (credibility.code.equals(code)) {
                    return credibility.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }


    /**
     * @apiNote 农用机械：
     * 1 拖拉机、收割机等机械设备   2 水井、水渠、沼气池等农用设施   3 机械、农用设备均有    4 其它
     */
    public enum AgricuturalMac {
        /**
         * Codes "1" to "4". Code "3" stands alone as its own entry and is not treated as a
         * combination of "1" and "2".
         */
        TRACTOR("1", "拖拉机、收割机等机械设备"),
        CONSERVANCY("2", "水井、水渠、沼气池等农用设施"),
        ALL("3", "机械、农用设备均有"),
        OTHER("4", "其它");

        AgricuturalMac(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "3" returns 机械、农用设备均有, and "5" returns "".
         */
        public static String getDescByCode(String code) {
            for (AgricuturalMac agricuturalMac : AgricuturalMac.values()) {
                if (agricuturalMac.code.equals(code)) {
                    return agricuturalMac.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 交通工具：
     * 1 汽车   2 三轮车   3 电动车/摩托车    4 骡马    5 其它
     */
    public enum TrafficType {
        /**
         * Codes "1" to "5". An unknown code returns "" rather than null.
         */
        CAR("1", "汽车"),
        TRICYCLE("2", "三轮车"),
        MOTORCYCLE("3", "电动车/摩托车"),
        MULE("4", "骡马"),
        OTHER("5", "其它");

        TrafficType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "4" returns 骡马, and "6" returns "".
         */
        public static String getDescByCode(String code) {
            for (TrafficType trafficType : TrafficType.values()) {
                if (trafficType.code.equals(code)) {
                    return trafficType.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 住房情况：
     * 1 自建房    2 商品房   3 经营用房    4 禽畜圈舍    5 以上同时拥有两项以上
     */
    public enum Homedec {
        /**
         * Separate from CustHomedec: "2" reads 商品房 here but 90年代 there, so callers must pick the
         * enum that matches the field.
         */
        SELF_BULID("1", "自建房"),
        COMMERCIAL_BUILD("2", "商品房"),
        OPERATE_BUILD("3", "经营用房"),
        COLONY_HOUSE("4", "禽畜圈舍"),
        E8T10("5", "以上同时拥有两项以上");

        Homedec(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "5" returns 以上同时拥有两项以上, and "0" returns "".
         */
        public static String getDescByCode(String code) {
            for (Homedec homedec : Homedec.values()) {
                if (homedec.code.equals(code)) {
                    return homedec.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 家庭年收入：
     * 1 0-10000   2 10000-15000   3 15000-20000   4 20000-25000   5 25000及以上
     */
    public enum IncomeAnnual {
        /**
         * Codes "1" to "5" map to the band text in desc. getDescByCode returns that text, not a
         * number. IncomeAnnual_ is the key string for the map helpers.
         */
        A("1", "0-10000"),
        B("2", "10000-15000"),
        C("3", "15000-20000"),
        D("4", "20000-25000"),
        E("5", "25000及以上");

        IncomeAnnual(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "3" returns 15000-20000. A raw amount such as "18000" returns "", because
         * matching is on the code.
         */
        public static String getDescByCode(String code) {
            for (IncomeAnnual incomeAnnual : IncomeAnnual.values()) {
                if (incomeAnnual.code.equals(code)) {
                    return incomeAnnual.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }


    /**
     * @apiNote 收入来源：
     * 1 种植收入 2 养殖收入 3 工商业收入  4 工资收入 5 其它
     */
    public enum IncomeSource {
        /**
         * Codes "1" to "5". These differ from CustComst, where "1" means a stable income source,
         * so the codes of the two enums do not mix.
         */
        PLANT("1", "种植收入"),
        CULTURE("2", "养殖收入"),
        INDUSTRY("3", "工商业收入"),
        SALARY("4", "工资收入"),
        OTHER("5", "其它");

        IncomeSource(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "4" returns 工资收入, and "6" returns "".
         */
        public static String getDescByCode(String code) {
            for (IncomeSource incomeSource : IncomeSource.values()) {
                if (incomeSource.code.equals(code)) {
                    return incomeSource.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 数量：
     * 1 1  2 2 3 3  4 4 5 5个及以上
     */
    public enum SupplyNum {
        /**
         * The first four descs repeat their codes, and only "5" reads 5个及以上, so "6" returns "".
         */
        E1("1", "1"),
        E2("2", "2"),
        E3("3", "3"),
        E4("4", "4"),
        M5("5", "5个及以上");

        SupplyNum(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "5" returns 5个及以上, and "0" returns "".
         */
        public static String getDescByCode(String code) {
            for (SupplyNum supplyNum : SupplyNum.values()) {
                if (supplyNum.code.equals(code)) {
                    return supplyNum.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 招聘人数：
     * 0 0人   1 1人  2 2人 3 3人  4 4人 5 5人 6 6人 7 7人 8 8人 9 9人 10 10个及以上
     */
    public enum WorkerNum {
        /**
         * Codes run from "0" to "10". "10" covers ten or more, and "11" returns "".
         */
        E0("0", "0人"),
        E1("1", "1人"),
        E2("2", "2人"),
        E3("3", "3人"),
        E4("4", "4人"),
        E5("5", "5人"),
        E6("6", "6人"),
        E7("7", "7人"),
        E8("8", "8人"),
        E9("9", "9人"),
        M10("10", "10个及以上");

        WorkerNum(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "0" returns 0人. The loop compares text, so "00" returns "".
         */
        public static String getDescByCode(String code) {
            for (WorkerNum workerNum : WorkerNum.values()) {
                if (workerNum.code.equals(code)) {
                    return workerNum.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * @apiNote 婚姻状况：
     * 1 已婚有子女   2 已婚无子女 3 未婚/其他  4 离异
     */
    public enum MarriedSituation {
        /**
         * Codes "1" to "4". MarriedSituation_ selects this enum for the map helpers.
         */
        MARRIAGED_CHILD("1", "已婚有子女"),
        MARRIAGED_NO_CHILD("2", "已婚无子女"),
        HAVE_NOT_MARRIAGED("3", "未婚/其他"),
        BREAK_MARRIAGED("4", "离异");

        MarriedSituation(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "4" returns 离异, and "5" returns "".
         */
        public static String getDescByCode(String code) {
            for (MarriedSituation marriedSituation : MarriedSituation.values()) {
                if (marriedSituation.code.equals(code)) {
                    return marriedSituation.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * code and desc are public fields and also have setters, so any class can change a constant's
     * values directly. The change is visible to every lookup afterwards.
     */
    public enum PoliticalStatus {

        VILLAGEHEAD("1", "村长/村主任/村支书"),
        OFFICER("2", "村务干部/干事"),
        PARTYMASSES("3", "党员"),
        MASSES("4", "群众");


        PoliticalStatus(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Returns null for a null code and for an unknown code. Example: "3" returns 党员.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (PoliticalStatus at : values()) {
                if (at.code.equals(code)) {
                    desc = at.desc;
                    break;
                }
            }
            return desc;
        }

        public String code;
        public String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


    /**
     * @apiNote 文化程度
     * 1 大学专科及以上 2 高中/中专 3 初中及以下
     */
    public enum EducationDegree {
        /**
         * Codes "1" to "3". main checks "5" here and prints false.
         */
        COLLEGE("1", "大学专科及以上"),
        HIGH("2", "高中/中专"),
        PRIMARY("3", "初中及以下");

        EducationDegree(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Returns null when StringUtils.isEmpty reports the code empty, but "" for a non-empty
         * unknown code, so null and "" mean different things here. Example: "2" gives 高中/中专, and
         * "5" gives "".
         */
        public static String getDescByCode(String code) {
            if (StringUtils.isEmpty(code)) {
                return null;
            }
            for (EducationDegree educationDegree : EducationDegree.values()) {
                if (educationDegree.code.equals(code)) {
                    return educationDegree.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }


    /**
     * 客户类型  01公司 02个人  03站长
     */
    public enum CustType {

        /**
         * Codes are two-digit strings from "01" to "03". An unknown code returns "".
         */
        COMPANY("01", "公司"),
        PERSON("02", "个人"),
        NODE_MANAGE("03", "站长"),
        ;

        CustType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        /**
         * Example: "03" returns 站长. "3" returns "", and null returns "".
         */
        public static String getDescByCode(String code) {
            for (CustType custType : CustType.values()) {
                if (custType.code.equals(code)) {
                    return custType.desc;
                }
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }


    /**
     * @apiNote  客户历史逾期天数
     * L5 5天以内, M5 5天以上 M10 10天以上 M30 30天以上 M60 60天以上 M90 90天以上
     */
    public enum UserOverdateMaxEnum {
        /**
         * Codes equal the constant names, so valueOf(code) reaches the same constant as a code
         * lookup for any listed code.
         */
        L5("L5","5天以内"),
        M5("M5","5天以上"),
        M10("M10", "10天以上"),
        M30("M30", "30天以上"),
        M60("M60", "60天以上"),
        M90("M90", "90天以上");

        private String code;
        private String desc;

        UserOverdateMaxEnum(String code, String desc){
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Example: "M30" returns 30天以上, while "m30" or "30" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (UserOverdateMaxEnum at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }
    }

    /**
     * @apiNote  客户累计逾期期数
     * zero 0期 oneToThree 1-3期 fourToSix 4-6期 overSix 6期以上
     */
    public enum UserOverDateSumEnum{
        /**
         * Codes are camel-case words, not the constant names, so "ONE_TO_THREE" is not a code.
         */
        ZERO("zero", "0"),
        ONE_TO_THREE("oneToThree", "1-3期"),
        FOUR_TO_SIX("fourToSix", "4-6期"),
        OVER_SIX("overSix", "6期以上");

        private String code;
        private String desc;

        UserOverDateSumEnum(String code, String desc){
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Example: "oneToThree" returns 1-3期, "ONE_TO_THREE" returns null, and "zero" returns "0".
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (UserOverDateSumEnum at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }
    }

    /**
     * @apiNote 用户借款权限状态
     */
    public enum UserLoanPermission {
        /**
         * Each constant takes type first, then code, then desc. Three constants share "open" and
         * three share "close", and only type tells them apart.
         */
        PH_LOAN_PERMISSION_OPEN("PH_Permission","open", "开放借款"),
        PH_LOAN_PERMISSION_CLOSE("PH_Permission","close", "禁止借款"),
        ZF_LOAN_PERMISSION_OPEN("ZF_Permission","open", "开放借款"),
        ZF_LOAN_PERMISSION_CLOSE("ZF_Permission","close", "禁止借款"),
        ZD_LOAN_PERMISSION_OPEN("ZD_Permission","open", "开放借款"),
        ZD_LOAN_PERMISSION_CLOSE("ZD_Permission","close", "禁止借款");

            private String type;
            private String code;
            private String desc;

            /**
             * Argument order matters: type comes first, so swapping the first two arguments would
             * turn codes into types and break getDescByCode.
             */
            UserLoanPermission(String type, String code, String desc){
                this.type = type;
                this.code = code;
                this.desc = desc;
            }

            public String getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Matches code only and ignores type, so "open" always stops at the PH entry. All three
         * open entries share 开放借款, so the result is the same for every type.
         */
        public static String getDescByCode(String code) {
                if (code == null) {
                    return null;
                }
                String desc = null;
                for (UserLoanPermission at : values()) {
                    if (at.code.equals(code)) {
                        desc = at.desc;
                        break;
                    }
                }
                return desc;
            }
    }

    /**
     * 	已逾期	OS002
     * 	放款失败	OS005
     * 	用户提交	OP001
     * 	待上传合同	OP002
     * 	借款审核	OP003
     * 	审核中	OP004
     * 	正常还款	OS003
     * 	已结清	OS004
     * 	借款失败	OD001
     */
    public enum OrderStatusEnum {
        /**
         * Several codes share one desc. OS000, OS006, OS007, OP004, AUDITING and WAIT_AUDIT all
         * read 审核中, so a desc cannot be mapped back to a single code.
         */
        OS000("OS000","审核中"),

        OS006("OS006","审核中"),

        OS007("OS007","审核中"),

        OS001("OS001","放款成功"),

        OS002("OS002","已逾期"),
        OS003("OS003", "正常还款"),
        OS004("OS004", "已结清"),
        OS005("OS005", "放款失败"),

        OP001("OP001","用户提交"),
        OP002("OP002","待上传合同"),
        OP003("OP003","借款审核"),

        /**
         * This constant's code is "OP008", the same code OP008 declares further down.
         * getDescByCode reaches OP00P first, while valueOf("OP008") returns OP008. Both descs read
         * 补充资料.
         */
        OP00P("OP008", "补充资料"),

        OP004("OP004", "审核中"),
        OS008("OS008", "放款"),

        OD001("OD001", "借款失败"),

        W000("W000","待签约"),

        HAS_UPLOAD("HAS_UPLOAD","已上传合同"),
        WAIT_UPLOAD("WAIT_UPLOAD","待上传合同"),

        LOAN_SUCCESS("LOAN_SUCCESS","放款成功"),
        REJECT("REJECT","已拒绝"),
        AUDITING("AUDITING","审核中"),
        REPAYMENT("REPAYMENT","还款中"),
        CLEAR("CLEAR","已结清"),

        ORDER_STATUS("ORDER_STATUS","订单状态"),
        WAIT_AUDIT("WAIT_AUDIT","审核中"),
        PASSED("PASSED","已通过"),
        AUDIT_REJECT("AUDIT_REJECT","已拒绝"),
        OP006("OP006", "400初核"),
        OP005("OP005", "业务复核"),
        OP007("OP007", "加息确认"),
        OP008("OP008", "补充资料"),
        OP009("OP009", "已取消"),
        OS009("OS009", "石投放款审核"),
        OS010("OS010", "及时雨放款审核"),
        OP010("OP010", "已取消"),
        OP011("OP011", "已取消"),
        ;

        OrderStatusEnum(String code, String desc){
            this.code = code;
            this.desc = desc;
        }

        /**
         * Has no null check. Null returns null because getCode().equals(null) is false, and an
         * unknown code also returns null.
         */
        public static String getDescByCode(String code) {
            for (OrderStatusEnum e:values()) {
                if(e.getCode().equals(code)){
                    return e.getDesc();
                }
            }
            return null;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


        /**
         * 影像类型：编号与描述
         */
    public enum ImageType {
        /**
         * Codes come in families where a short code such as "90" or "9903" sits beside longer
         * codes that start with it, such as "9001" or "990301". Lookups match the whole code, so
         * each resolves on its own.
         */
        ZJZP("90", "证件照片"),
        IDENTITY_Z("9001", "身份证"),
        IDENTITY_F("9002","身份证"),
        MARRIAGE("8001", "结婚证"),
        FAMILY("9903", "户口本"),
        BENREN("990301", "本人"),
        HUZHU("990302", "户主"),
        PEIOU("990303", "配偶"),
        FACEBEST("9015", "最佳人脸"),
        MEGLIVE("9016", "炫彩活体"),
        FACEIMAGE("9017", "人脸照片"),
        OTHER("9100", "其他"),
        ACCEPTANCEPARENT("71", "业务承诺函"),
        ACCEPTANCE("7101", "业务承诺函"),
        XLPARENT("92", "学历证件父编号"),
        XLBYZS("9201", "毕业证书内页"),
        XLXWZS("9202", "学位证书内页"),
        XLQT("9203", "学历证书其他"),
        FCPARENT("93", "自建房房屋照片"),
        FCZJFW("9301", "自建房房屋照片"),
        FCWSYQ("9302", "房屋所有权证"),
        FCWQZ("9303", "房屋契约"),
        FCGYTDSYZ("9304", "国有土地使用证"),
        FCQT("9305", "房产其他"),
        JTGJPARENT("94", "交通工具父编号"),
        JTGJ("9401", "交通工具"),
        JTJSZ("9402", "驾驶证内页"),
        JTJDCDJZNY("9403", "机动车登记证内页"),
        JTJDCXSZNY("9404", "机动车行驶证内页"),
        JTCLBXZMSNY("9405", "车辆保险证明书内页"),
        JTQT("9406", "交通工具其他"),
        XYKPARENT("95", "信用卡父编号"),
        XYKZM("9501", "信用卡正面"),
        XYKBM("9502", "信用卡背面"),
        XYKZDDXJT("9503", "信用卡账单短信截图"),
        XYKQT("9504", "信用卡其他"),
        BDPARENT("96", "保单父编号"),
        BDNY("9601", "保单内页"),
        BDSBR("9602", "保单受保人信息"),
        BDQT("9603", "保单其他"),
        YHPARENT("97", "银行流水父编号"),
        YHLSD("9701", "银行流水单"),
        YHQT("9702", "银行流水其他"),
        QTBCPARENT("98", "其他补充父编号"),
        QTBC("9801", "其他补充"),
        HTPARENT("81", "合同"),
        HT("8101", "合同照片"),
        HT_VIDEO("8102", "合同视频"),
        JKRFQYZZ("8103", "借款人（夫妻）与站长合影"),
        YHK("8201", "银行卡"),
        RHZXBGS("8301", "人行征信报告书"),
        MTHY("8401", "站点经理与站点门头合影"),
        ZDSLPARENT("85", "站点室内照片"),
        ZDSLBG("8501", "站点办公区"),
        ZDSLDK("8502", "站点待客区"),
        JZDPARENT("86", "站长居住地照片"),
        JZDZM("8601", "居住地正门"),
        JZDSN("8602", "居住地室内"),
        JZDYN("8603", "居住地院落"),
        POSFZPARENT("87", "配偶身份证"),
        POSFZZM("8701", "配偶身份证正面"),
        POSFZFM("8702", "配偶身份证反面"),
        JYJZCSPZPARENT("88", "经营/居住场所使用凭证"),
        JYJZCSPZ("8801", "经营/居住场所使用凭证"),
        ZLHTZP("8802", "租赁合同照片"),
        DEZCZMPARENT("89", "大额资产证明"),
        DEZCZM("8901", "大额资产证明");

        /**
         * 按编号查询描述，未找到时返回 null
         */
        public static String getDesc(String code) {
            // This static getDesc(String) sits beside the instance getDesc(). Example:
            // ImageType.getDesc("9202") returns 学位证书内页, and "92" returns 学历证件父编号.
            for(ImageType at:values()){
                if(at.code.equals(code)){
                    return at.desc;
                }
            }
            return null;
        }

        ImageType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


    /**
     * Codes equal the constant names AUDIT, SIGN and LOAN. The constructor stores desc before
     * code, and that order has no effect.
     */
    public enum LoanTimelyRainBigStatues {
        AUDIT("AUDIT", "审核"),
        SIGN("SIGN", "签约"),
        LOAN("LOAN", "放款");

        LoanTimelyRainBigStatues(String code, String desc){
            this.desc = desc;
            this.code = code;
        }

        String desc;
        String code;

        /**
         * Example: "SIGN" returns 签约, and "sign" returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (LoanTimelyRainBigStatues at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 借款产品类别
     */
    public enum LoanProductCategory{
        /**
         * Codes mix "01", "02" and "04" with the words "JISHIYU" and "SHITOU". ChangAn and JiShiYu
         * share the desc 长安产品.
         */
        YiNong("01", "自有产品"),
        ChangAn("02", "长安产品"),
        JiShiYu("JISHIYU", "长安产品"),
        ShiTou("SHITOU","石投金融"),
        St_Jsy("04","石投金融，及时雨");

        LoanProductCategory(String code, String desc){
            this.desc = desc;
            this.code = code;
        }

        String desc;
        String code;

        /**
         * Example: "SHITOU" returns 石投金融, and "shitou" returns null because matching is
         * case-sensitive.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (LoanProductCategory at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


    /**
     * 及时雨文件类型
     */
    public enum LoanTimelyRainFileType{
        /**
         * Codes "01", "02" and "03" each appear twice: once among the first three constants and
         * again among the last three.
         */
        CREDIT_F("01", "授信补资料"),
        NODE_F("02", "站长上传资料"),
        ORDER_F("03", "订单补资料"),
        ZHONGYUAN_INFO("04", "中原银行真实信息填写URL"),
        CONFIRM_RATE("01", "确认利率"),
        CANCEL_LOAN("02", "借款申请"),
        PUT_CASH("03", "提现");

        LoanTimelyRainFileType(String code, String desc){
            this.desc = desc;
            this.code = code;
        }

        String desc;
        String code;

        /**
         * Stops at the first match in declaration order, so "01" returns 授信补资料. CONFIRM_RATE's
         * desc is reachable only through the constant itself, never by code.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (LoanTimelyRainFileType at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 申请状态
     */
    public enum ApplyStatus{
        /**
         * The constructor order is dealCode, code, desc, so the first argument is not the code.
         * Nine constants have dealCode "N", and D001, S001 and P006 have "D", "A" and "S".
         */
        T001("N", "T001", "待推荐"),
        T002("N", "T002", "不推荐"),
        T003("N", "T003", "已推荐"),
        C001("N", "C001", "待审核"),
        P001("N", "P001", "审核中"),
        P002("N", "P002", "站长推荐"),
        P003("N", "P003", "信息初核"),
        P004("N", "P004", "信息复核"),
        P005("N", "P005", "额度确认"),
        D001("D", "D001", "已拒绝"),
        S001("A", "S001", "已通过"),
        P006("S", "P006", "补充资料");

        ApplyStatus(String dealCode, String code, String desc){
            this.dealCode = dealCode;
            this.desc = desc;
            this.code = code;
        }

        String dealCode;
        String desc;
        String code;

        /**
         * Matches code only, never dealCode: "P006" gives 补充资料, but "S" gives null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (ApplyStatus at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        public String getCode() {
            return code;
        }

        public String getDealCode() {
            return dealCode;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Like the other setters, this changes the shared constant, so every later getDealCode
         * call in the JVM sees the new value.
         */
        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 申请类型
     */
    public enum ApplyType {
        /**
         * Codes equal the constant names, so valueOf(code) and getDescByCode agree for the three
         * listed codes.
         */
        FIRST("FIRST","初次申请"),
        UPGRADE("UPGRADE","提升额度"),
        FURTHERINFO("FURTHERINFO","补充资料");

        ApplyType(String code,String desc){
            this.desc = desc;
            this.code = code;
        }

        String desc;
        String code;

        /**
         * Example: "UPGRADE" returns 提升额度, and null or an unknown code returns null.
         */
        public static String getDescByCode(String code) {
            if (code == null) {
                return null;
            }
            String desc = null;
            for (ApplyType at : values()) {
                if (code.equals(at.getCode())) {
                    desc = at.getDesc();
                    break;
                }
            }
            return desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }
}
