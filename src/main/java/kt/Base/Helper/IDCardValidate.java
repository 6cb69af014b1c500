/*
 * Checks the format and check character of an 18-character resident ID number.
 */
package kt.Base.Helper;

/*居民身份证号码校验*/
public class IDCardValidate {

    //18位号码：前17位数字，末位为 ISO 7064 MOD 11-2 校验码（0-9 或 X）
    public static boolean validate_effective(String idCard) {
        // Only an upper-case X passes as the last character; a lower-case x or any other length
        // returns false.
        if (!idCard.matches("\\d{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // sum % 11 indexes the check string, so remainder 0 requires '1' and remainder 2 requires
        // 'X'.
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }
}
