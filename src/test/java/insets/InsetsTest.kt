/*
 * Checks the insets layer on a Robolectric activity: wrappers compare by platform insets,
 * subtractInsets stops at zero, only attached views get root insets, the builder keeps what was
 * set, and both bar controllers switch the light flags. The shared fixture has system window
 * insets 1, 2, 3, 4.
 */
package insets

import android.app.Activity
import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import graphics.InsetValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsetsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val window = activity.window
    private val insets = WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build()

    @Test
    fun wrappersHandBackTheirPlatformInsetsAndCompareByThem() {
        val wrapper = WindowInsetsWrapper(insets)
        // Wrapping chooses InsetsImpl34 here, and getWindowInsets returns the very object that was
        // wrapped.
        assertTrue(wrapper.impl is InsetsImpl34)
        assertSame(insets, wrapper.getWindowInsets())
        // A copied WindowInsets is a different object yet equal, so wrappers compare and hash by
        // their platform insets, not by identity.
        val twin = WindowInsetsWrapper(WindowInsets(insets))
        assertEquals(wrapper, twin)
        assertEquals(wrapper.hashCode(), twin.hashCode())
        assertNotEquals(wrapper, WindowInsetsWrapper(WindowInsets.CONSUMED))
        // A wrapper made with no arguments has no platform insets behind it.
        assertNull(WindowInsetsWrapper().getWindowInsets())

        val values = InsetValues.of(10, 20, 0, 5)
        // 10 minus 15 comes out as 0, not -5, and 20 minus 5 as 15. All-zero amounts return the
        // same object.
        val rest = WindowInsetsWrapper.subtractInsets(values, 15, 5, 0, 0)
        assertEquals(listOf(0, 15, 0, 5), listOf(rest.left, rest.top, rest.right, rest.bottom))
        assertSame(values, WindowInsetsWrapper.subtractInsets(values, 0, 0, 0, 0))
    }

    @Test
    fun onlyAnAttachedViewGivesItsRootInsets() {
        val view = window.decorView
        // The decor view is attached, so its root insets and root view bounds get filled in. A new
        // View(activity) is detached and gets no root insets.
        val wrapper = WindowInsetsWrapper.toWindowInsetsWrapper(view, insets)
        assertEquals(WindowInsetsWrapper(view.rootWindowInsets), wrapper.impl.rootInsets)
        assertNotNull(wrapper.impl.rootViewBounds)
        assertNull(WindowInsetsWrapper.toWindowInsetsWrapper(View(activity), insets).impl.rootInsets)
    }

    @Test
    fun builtInsetsCarryTheSystemAndStableInsetsSet() {
        val builder = WindowInsetsBuilderImpl()
        builder.setSystemInsets(InsetValues.of(1, 2, 3, 4))
        builder.setStableInsets(InsetValues.of(5, 6, 7, 8))
        val built = builder.build().getWindowInsets()!!
        assertEquals(Insets.of(1, 2, 3, 4), built.systemWindowInsets)
        assertEquals(Insets.of(5, 6, 7, 8), built.stableInsets)

        val rebuilt = WindowInsetsBuilderImpl(WindowInsetsWrapper(built))
        // Changing only the stable insets keeps the system insets of the source, and an empty
        // wrapper builds Insets.NONE.
        rebuilt.setStableInsets(InsetValues.of(0, 0, 0, 0))
        assertEquals(Insets.of(1, 2, 3, 4), rebuilt.build().getWindowInsets()!!.systemWindowInsets)
        assertEquals(Insets.NONE, WindowInsetsBuilderImpl(WindowInsetsWrapper()).build().getWindowInsets()!!.systemWindowInsets)
    }

    @Test
    fun barsTurnLightAndBack() {
        val decorView = window.decorView
        val controller = WindowInsetsControllerImpl(window)
        controller.setLightStatusBars(true)
        controller.setLightNavigationBars(true)
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS, window.insetsController!!.systemBarsAppearance)
        // Light bars also set systemUiVisibility bits; clearing the status bar leaves 16, so 8192
        // goes with the status bar.
        assertEquals(8192 or 16, decorView.systemUiVisibility)
        controller.setLightStatusBars(false)
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, window.insetsController!!.systemBarsAppearance)
        assertEquals(16, decorView.systemUiVisibility)

        // With translucent status set, the legacy controller clears that flag and adds
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The 16 survives setLightNavigationBars(false), so
        // this controller leaves the navigation bar alone.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val legacy = LegacyStatusBarController(window)
        legacy.setLightStatusBars(true)
        legacy.setLightNavigationBars(false)
        assertEquals(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            window.attributes.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS))
        assertEquals(8192 or 16, decorView.systemUiVisibility)
    }
}
