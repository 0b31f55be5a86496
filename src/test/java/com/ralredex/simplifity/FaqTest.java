/*
 * Robolectric tests for the FAQ screen reached from the home menu. Five category buttons swap the
 * expandable list's questions, and clicking a question shows its answer as the group's first child
 * row. answerOf clicks the group, drains the main looper and lays the list out by hand so the
 * child row exists as a view before it is read. The tests check the texts, the question colour
 * taken from a style, and which button carries the selected background.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.startHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.os.Looper;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FAQ's five categories, questions expanding to answers. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
	/**
	 * These buttons are in the same order as the question and answer array pairs in the last test,
	 * so index chosen links a button to its arrays.
	 */
	private static final int[] BUTTONS = { R.id.conceptButton, R.id.guideButton,
			R.id.analyticsButton, R.id.remindersButton, R.id.settingsButton };

	// Taps question i and returns the text of the row under it.
	private String answerOf(Faq faq, int i) {
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.expandableListFaq);
		// The click uses the group's flat position and passes the group index i as the item id.
		list.performItemClick(null, list.getFlatListPosition(
				ExpandableListView.getPackedPositionForGroup(i)), i);
		// The main looper is idled so the click's queued work, including the expansion, has run
		// before the child row is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// Without a measure and layout pass the list has no child views. The tall 4000-pixel
		// layout keeps the expanded answer among the laid-out rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, 0));
		// getChildAt indexes from the first visible position, so the answer's flat position is
		// shifted by it.
		return ((TextView) list.getChildAt(pos - list.getFirstVisiblePosition())).getText().toString();
	}

	@Test
	public void questionOpensItsAnswerInTheChosenCategory() {
		Faq faq = fromMenu(startHome(), R.id.faq, Faq.class);
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.expandableListFaq);
		assertEquals("What is this app about?", list.getExpandableListAdapter().getGroup(0));
		assertEquals("Each habit takes about 5 minutes. Log it from the home screen when you have done it.",
				answerOf(faq, 1));

		faq.findViewById(R.id.analyticsButton).performClick();
		// After switching to analytics the adapter holds that category's two questions, not the
		// concept ones.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("What does the chart show?", list.getExpandableListAdapter().getGroup(0));
		assertEquals("Your daily score for each activity over a month.", answerOf(faq, 0));
	}

	@Test
	public void questionsAreDrawnInTheGreenStylesColour() {
		Faq faq = fromMenu(startHome(), R.id.faq, Faq.class);
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.expandableListFaq);
		TextView question = (TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list);
		// The expected colour is the GreenNaga style's textColor; 0 is only the fallback if the
		// attribute is unset.
		TypedArray style = faq.obtainStyledAttributes(R.style.GreenNaga, new int[] { android.R.attr.textColor });
		assertEquals(style.getColor(0, 0), question.getCurrentTextColor());
	}

	@Test
	public void onlyTheChosenCategoryIsMarkedAndEveryQuestionHasAnAnswer() {
		Faq faq = fromMenu(startHome(), R.id.faq, Faq.class);
		int[][] arrays = { { R.array.faq_question_concept, R.array.faq_answer_concept },
				{ R.array.faq_question_guides, R.array.faq_answer_guides },
				{ R.array.faq_question_analytics, R.array.faq_answer_analytics },
				{ R.array.faq_question_reminder, R.array.faq_answer_reminder },
				{ R.array.faq_question_settings, R.array.faq_answer_settings } };
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.expandableListFaq);
		for (int chosen = 0; chosen < BUTTONS.length; chosen++) {
			faq.findViewById(BUTTONS[chosen]).performClick();
			for (int b = 0; b < BUTTONS.length; b++) {
				Button button = (Button) faq.findViewById(BUTTONS[b]);
				// Only the clicked button is built from R.drawable.blue, and the other four from
				// button_blue. This is checked through the resource each background was created
				// from.
				assertEquals(b == chosen ? R.drawable.blue : R.drawable.button_blue,
						shadowOf(button.getBackground()).getCreatedFromResId());
			}
			String[] questions = faq.getResources().getStringArray(arrays[chosen][0]);
			String[] answers = faq.getResources().getStringArray(arrays[chosen][1]);
			// Checking the last index catches a question list cut short. It also throws if the
			// answer array is shorter than the question array.
			int last = questions.length - 1;
			assertEquals(questions.length, list.getExpandableListAdapter().getGroupCount());
			assertEquals(questions[last], list.getExpandableListAdapter().getGroup(last));
			assertEquals(answers[last], answerOf(faq, last));
		}
	}
}
