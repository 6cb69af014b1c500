package kt.Base.Helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IDCardValidateTest {
    @Test
    public void theLastDigitMustBeTheCheckDigit() {
        assertTrue(IDCardValidate.validate_effective("11010519491231002X"));
        assertTrue(IDCardValidate.validate_effective("110101199003077774"));
        assertFalse(IDCardValidate.validate_effective("110105194912310021"));
        assertFalse(IDCardValidate.validate_effective("110101199003077775"));
    }
}
