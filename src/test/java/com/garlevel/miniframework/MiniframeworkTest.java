/*
 * Robolectric tests that load the shipped .menuex layouts from src/main/assets, scaled from their
 * master size to an 800x480 screen. They check the control ids and types that screens look up,
 * which taps raise events, how the selectable and clickable flags stop events, and how a scroller
 * clamps and centres. Raised events collect in the events list for the test to inspect.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiniframeworkTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty list.
	 */
	private final ArrayList<Event> events = new ArrayList<Event>();

	private ScrollableContainer load(String layout, int masterWidth, int masterHeight) throws Exception {
		// the game's art set, for the images a layout names (art=)
		Resources.init(RuntimeEnvironment.getApplication());
		// Master coordinates are scaled to the 800x480 screen. For 320x240, x is multiplied by 2.5
		// and y by 2, so master (40, 80) lands on (100, 160).
		ScrollableContainer root = Util.loadContainer(Files.readAllBytes(Paths.get("src/main/assets", layout)),
				masterWidth, masterHeight, 800, 480, true);
		// By default every event is appended to events. A test may swap in its own manager.
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				events.add(event);
			}
		});
		return root;
	}

	/**
	 * Casts the found control. A control that is not a Container makes the cast throw.
	 */
	private static Container container(Container root, int id) {
		return (Container) Util.findControl(root, id);
	}

	/**
	 * A press and a release at the same point, with no drag in between.
	 */
	private void tap(Container root, int x, int y) {
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Test
	public void shippedLayoutsHoldWhatTheirScreensLookUp() throws Exception {
		ScrollableContainer menu = load("main_Menu.menuex", 320, 240);
		// The menu's top-level ids, and the ids inside container 3.
		assertEquals(3, menu.getChild(0).getId());
		assertEquals(10, menu.getChild(1).getId());
		assertEquals(2, container(menu, 3).getChild(0).getId());
		assertEquals(12, container(menu, 3).getChild(1).getId());
		assertTrue(Util.findControl(menu, 5) instanceof ToggleIconControl);
		assertTrue(Util.findControl(menu, 8) instanceof ToggleIconControl);

		ScrollableContainer shop = load("Shop.menuex", 320, 240);
		assertTrue(container(shop, 1).getChild(1) instanceof TextControl);
		Container strip = (ScrollableContainer) Util.findControl(shop, 4);
		assertEquals(11, strip.getChild(0).getId());
		assertTrue(((Container) container(shop, 11).getChild(3)).getChild(2) instanceof TextControl);
		assertTrue(container(shop, 11).getChild(4) instanceof TextControl);
		assertEquals(20, container(shop, 11).getChild(4).getId());
		// Strip children 1 to 3 carry ids 5 to 7, and each holds a text control in its third
		// child.
		for (int i = 1; i <= 3; i++) {
			assertEquals(4 + i, strip.getChild(i).getId());
			assertTrue(((Container) container(shop, 4 + i).getChild(2)).getChild(1) instanceof TextControl);
		}
		assertTrue(container(shop, 36).getChild(2) instanceof MultilineTextControl);
		assertEquals(42, container(shop, 36).getChild(3).getId());
		assertTrue(container(shop, 43).getChild(0) instanceof MultilineTextControl);
		// Each id can be found anywhere in the shop tree.
		for (int id : new int[] { 10, 15, 18, 30, 46 }) {
			assertEquals(id, Util.findControl(shop, id).getId());
		}
	}

	@Test
	public void aTapRaisesOneEventOnReleaseFromTheButtonUnderIt() throws Exception {
		ScrollableContainer menu = load("main_Menu.menuex", 320, 240);
		// Play (2) sits at master (40, 80, 115, 60): screen (100, 160) to (387, 280)
		menu.pointerPressed(110, 170);
		// A press alone raises nothing. The event comes on release.
		assertTrue(events.isEmpty());
		menu.pointerReleased(110, 170);
		assertEquals(1, events.size());
		// Play (2) raises event 0.
		assertEquals(0, events.get(0).getEventId());
		assertEquals(2, events.get(0).getSource().getId());

		// the sound toggle (5) raises event 2
		events.clear();
		// (462, 430) is master (184.8, 215).
		tap(menu, 462, 430);
		assertEquals(1, events.size());
		assertEquals(2, events.get(0).getEventId());
		assertEquals(5, events.get(0).getSource().getId());
	}

	@Test
	public void unselectableOrUnclickableControlsRaiseNone() throws Exception {
		ScrollableContainer menu = load("main_Menu.menuex", 320, 240);
		// The tap on Play raises nothing once Play is unselectable.
		Util.findControl(menu, 2).setSelectable(false);
		tap(menu, 110, 170);
		// With container 10 unclickable, a tap at the sound toggle's spot raises nothing.
		container(menu, 10).setClickable(false);
		tap(menu, 462, 430);
		assertTrue(events.isEmpty());
	}

	@Test
	public void aTouchSelectableContainerIsTheSourceAndMayBeCleanedUpByItsHandler() throws Exception {
		final ScrollableContainer languages = load("lang_selection.menuex", 240, 320);
		// The handler cleans up the whole layout while the event is still being dispatched. The
		// test checks that exactly one event still arrives.
		languages.setEventManager(new EventManager() {
			public void event(Event event) {
				events.add(event);
				languages.cleanup();
			}
		});
		// the Thai flag (image 9 inside container 8), master (15, 180): screen (50, 270)
		tap(languages, 100, 300);
		assertEquals(1, events.size());
		assertEquals(4, events.get(0).getEventId());
		// The source is container 8 itself, not image 9 inside it.
		assertEquals(8, events.get(0).getSource().getId());
	}

	@Test
	public void aScrollerScrollsAndClamps() throws Exception {
		ScrollableContainer shop = load("Shop.menuex", 320, 240);
		ScrollableContainer strip = (ScrollableContainer) Util.findControl(shop, 4);
		// Asking to scroll past the end clamps to the total width minus the 800 px screen width.
		strip.setScrolledX(strip.getTotalWidth());
		assertEquals(strip.getTotalWidth() - 800, strip.getScrolledX());
		shop.pointerPressed(400, 200);
		shop.pointerDragged(500, 200);
		shop.pointerReleased(500, 200);
		// Dragging 100 px to the right scrolls back by 100.
		assertEquals(strip.getTotalWidth() - 900, strip.getScrolledX());
		shop.pointerPressed(100, 200);
		shop.pointerDragged(790, 200);
		shop.pointerReleased(790, 200);
		// A 690 px drag goes past the start and is clamped to 0.
		assertEquals(0, strip.getScrolledX());
		// Scrolling raises no events.
		assertTrue(events.isEmpty());

		// key 3 slides a single-selectable scroller to the next child
		strip.setSingleSelectable(true);
		// Two presses of key 3 raise two events. The second is event 1, with child 1 as its
		// source.
		strip.keyPressed(3, 3);
		strip.keyPressed(3, 3);
		assertEquals(2, events.size());
		assertEquals(1, events.get(1).getEventId());
		assertEquals(strip.getChild(1), events.get(1).getSource());
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// Thirty paints give the slide to the selected child time to finish. The shared static
		// isBringingToCenter flag then reads false and the scroll position equals child 1's x.
		for (int i = 0; i < 30; i++) {
			shop.paintUI(canvas, new Paint());
		}
		assertFalse(ScrollableContainer.isBringingToCenter);
		assertEquals(strip.getChild(1).getX(), strip.getScrolledX());
	}
}
