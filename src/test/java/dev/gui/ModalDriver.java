package dev.gui;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: runs a call that shows a modal dialog on the event thread and, once the dialog
 * shows, hands it to the presser, which must close it.
 */
public class ModalDriver {

	@SuppressWarnings("unchecked")
	public static <T> T run(final Callable<T> aShow, final Consumer<JDialog> aPresser) throws Exception {
		// Slot 0 holds the call's result; slot 1 holds the first failure, from either the call or
		// the presser.
		final Object[] result = new Object[2];
		// Polls every 50 ms. It still fires while the modal dialog's nested event loop runs inside
		// invokeAndWait.
		final Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Stopped before pressing, so the presser runs only once.
					timer.stop();
					try {
						aPresser.accept((JDialog)w);
						if (w.isShowing())
							throw new AssertionError("dialog still open");
					}
					catch (Throwable t) {
						result[1] = t;
						// Hides the dialog on failure so the modal call returns and invokeAndWait
						// can end.
						w.setVisible(false);
					}
					return;
				}
			}
		});
		timer.start();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = aShow.call();
			}
			catch (Exception e) {
				result[1] = e;
			}
		});
		timer.stop();
		// Errors such as failed assertions are rethrown as they are, not wrapped.
		if (result[1] instanceof Error)
			throw (Error)result[1];
		if (result[1] != null)
			throw (Exception)result[1];
		return (T)result[0];
	}
}
