/*
 * Checks the ESSDataLookups rules over setup data kept in the ESSGlobalData singleton. The rules
 * cover authorization flags and version gating, request-type and time-off reason fallbacks,
 * work-day digits, department names, task descriptions and rotation codes. Each test writes typed
 * maps into the singleton with TypeToken types, calls one lookup and compares the result. setUp
 * installs BouncyCastle and creates the singleton. tearDown clears its data and resets
 * ESSApplication.appVersionName, which some tests change.
 */
package com.valmeza.android.rws.ess.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;

import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lookup rules over the setup data that sign-in stores and every screen reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ESSDataLookupsTest {
    /**
     * Key under which the code sets are stored, one group of code-to-description entries per set
     * name.
     */
    private static final String CODE_SETS = "CODE_SET_ID_VALUE_VS_DESC_MAP";

    @Before
    public void setUp() {
        // As on a device, BouncyCastle serves PBEWithMD5AndDES for SecuredSharedPreferences; the
        // JVM's own provider would refuse its salt.
        Security.removeProvider("BC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        // Creates the singleton that every lookup below reads.
        ESSGlobalData.createInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ESSGlobalData.getInstance().clearData();
        // Resets the version so a test that sets one can't change the version gating in the next.
        ESSApplication.appVersionName = "";
    }

    /**
     * Builds a map from alternating keys and values; an odd count would make the last key fail on
     * i + 1.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void putStringMap(String key, Map<String, String> value) {
        // The anonymous TypeToken subclass keeps the full generic map type, and put receives it
        // together with the key.
        ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {}.getType(), key, value);
    }

    private static void putGroups(String key, Map<String, Map<String, String>> value) {
        ESSGlobalData.getInstance().put(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), key, value);
    }

    @Test
    public void authorizationNeedsAnExactYAndOlderVersionsAllowEverything() {
        putStringMap("AUTHORIZATION_RESOURCE_CONTROL_LIST", map("A", "Y", "B", "y"));
        assertTrue(ESSDataLookups.isResourceAuthorized("A"));
        // Only an uppercase Y grants access: lowercase y is refused, and a resource absent from
        // the list is refused too.
        assertFalse(ESSDataLookups.isResourceAuthorized("B"));
        assertFalse(ESSDataLookups.isResourceAuthorized("C"));
        ESSApplication.appVersionName = "4.19.0";
        // At 4.19.0 and at 5.0.0 the list is followed, so B is refused.
        assertTrue(ESSDataLookups.isResourceAllowedForVersion("A"));
        assertFalse(ESSDataLookups.isResourceAllowedForVersion("B"));
        ESSApplication.appVersionName = "5.0.0";
        assertFalse(ESSDataLookups.isResourceAllowedForVersion("B"));
        ESSApplication.appVersionName = "4.18.2";
        // At 4.18.2 every resource is allowed, even B, which the list refuses.
        assertTrue(ESSDataLookups.isResourceAllowedForVersion("B"));
        ESSGlobalData.getInstance().clearData();
        // With the data cleared there is no list, and even A is refused.
        assertFalse(ESSDataLookups.isResourceAuthorized("A"));
    }

    @Test
    public void requestTypesPreferDayOffAndTimeOffReasonsFallBackToTheSecondSet() {
        Map<String, Map<String, String>> types = new HashMap<>();
        types.put("DO", map("X", "Day off X"));
        types.put("TO", map("X", "Time off X", "Y", "Time off Y"));
        putGroups("REQUEST_TYPE_MAP", types);
        // X exists in both DO and TO, and the DO text wins. Y is found only under TO. Z is in
        // neither and gives an empty string.
        assertEquals("Day off X", ESSDataLookups.getDoOrToRequestType("X"));
        assertEquals("Time off Y", ESSDataLookups.getDoOrToRequestType("Y"));
        assertEquals("", ESSDataLookups.getDoOrToRequestType("Z"));

        Map<String, Map<String, String>> codeSets = new HashMap<>();
        // S has an empty description in the first set, so the lookup takes the second set's Sick.
        // An empty entry counts as missing.
        codeSets.put("RWS_TIMEOFF_RSN_P", map("V", "Vacation", "S", ""));
        codeSets.put("RWS_TIMEOFF_RSN_U", map("S", "Sick", "U", "Unpaid leave"));
        putGroups(CODE_SETS, codeSets);
        assertEquals("Vacation", ESSDataLookups.getTimeOffReasonAny("V"));
        assertEquals("Sick", ESSDataLookups.getTimeOffReasonAny("S"));
        assertEquals("Unpaid leave", ESSDataLookups.getTimeOffReasonAny("U"));
    }

    @Test
    public void workDayDigitsCountFromTheWeekStart() {
        ESSGlobalData.getInstance().setInt("WEEK_START", 2);
        // With WEEK_START 2, digit 1 is Monday and 7 is Sunday. Days are listed in the order of
        // the digits, each followed by a comma.
        assertEquals("Sun,Mon,", ESSDataLookups.getWorkDaysLabel("71"));
        ESSGlobalData.getInstance().setInt("WEEK_START", 1);
        // With WEEK_START 1, digit 1 is Sunday, so 2 is Monday and 4 is Wednesday.
        assertEquals("Mon,Wed,", ESSDataLookups.getWorkDaysLabel("24"));
        assertEquals("Any", ESSDataLookups.getWorkDaysLabel(""));
        // An empty string means any day, while null gives an empty label.
        assertEquals("", ESSDataLookups.getWorkDaysLabel(null));
    }

    @Test
    public void departmentNameFallsBackToItsId() {
        // With no DEPARTMENTS stored at all, the lookup gives an empty string.
        assertEquals("", ESSDataLookups.getDepartmentNameOrId("D1"));
        ESSDepartmentDAO unnamed = new ESSDepartmentDAO();
        unnamed.setDeptId("D1");
        unnamed.setDeptName("");
        ESSDepartmentDAO named = new ESSDepartmentDAO();
        named.setDeptId("D2");
        named.setDeptName("Bakery");
        Map<String, ESSDepartmentDAO> departments = new HashMap<>();
        departments.put("D1", unnamed);
        departments.put("D2", named);
        ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSDepartmentDAO>>() {}.getType(), "DEPARTMENTS", departments);
        // A department with an empty name falls back to its id, while an unknown id gives an empty
        // string.
        assertEquals("D1", ESSDataLookups.getDepartmentNameOrId("D1"));
        assertEquals("Bakery", ESSDataLookups.getDepartmentNameOrId("D2"));
        assertEquals("", ESSDataLookups.getDepartmentNameOrId("D9"));
    }

    @Test
    public void taskDescriptionPrefersAdHocTasksAndGroupTextOverridesBoth() {
        putStringMap("TASK_ID_VS_DESC_MAP", map("7", "Ad hoc"));
        Map<String, Map<String, String>> codeSets = new HashMap<>();
        codeSets.put("RWS_TASK_GROUP_SEC", map("M", "Meal"));
        putGroups(CODE_SETS, codeSets);
        ESSMeetingsDetailsData planned = new ESSMeetingsDetailsData();
        planned.setPreAsgnName("Planned");
        Map<String, ESSMeetingsDetailsData> taskMap = new HashMap<>();
        taskMap.put("7", planned);
        taskMap.put("8", planned);
        // Task 7 is in the ad hoc map, so its text wins over the planned entry for the same id.
        assertEquals("Ad hoc", ESSDataLookups.getTaskDescription("P", 7, taskMap));
        assertEquals("Planned", ESSDataLookups.getTaskDescription("P", 8, taskMap));
        // Type X has no rule, so even a known task gives an empty string.
        assertEquals("", ESSDataLookups.getTaskDescription("X", 8, taskMap));
        // Type M is found in the task group code set and gives its text instead of the task's.
        assertEquals("Meal", ESSDataLookups.getTaskDescription("M", 7, taskMap));
    }

    @Test
    public void rotationCodesAndVersionsAreReadAsNumbers() {
        Map<String, Map<String, String>> codeSets = new HashMap<>();
        codeSets.put("RWS_STAFF_ROTA", map("1", "Week 1", "2", "Week 2"));
        putGroups(CODE_SETS, codeSets);
        Map<Integer, String> expected = new HashMap<>();
        expected.put(1, "Week 1");
        expected.put(2, "Week 2");
        // The set's string keys come back as Integer keys, with their descriptions unchanged.
        assertEquals(expected, ESSDataLookups.getStaffRotaMap());
        // The first four digits are taken in order, skipping the dots: 4, 1, 9, 0 gives 4190. The
        // parenthesized part is ignored.
        assertEquals(4190, ESSDataLookups.parseLeadingFourDigits("4.19.0 (12)"));
        assertEquals(0, ESSDataLookups.parseLeadingFourDigits(""));
    }
}
