package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The library's example: a frame with a dtfield2 to type in and a button that opens the font
 * dialog (dfontdlg); the font chosen there goes to the field.
 * Run: java -cp 001_d2j/target/classes d2j.example
 */
public class example {
	public static void main(String args[]) {
		final Frame f = new Frame("d2j example");
		f.setLayout(null);
		f.addNotify();
		int t = f.getInsets().top;
		f.setSize(420, t + 60);
		final dtfield2 edit1 = new dtfield2(f, "");
		f.add(edit1);
		edit1.reshape(10, t + 15, 300, 25);
		edit1.setBackground(Color.white);
		final Font chosen[] = { dutil.mFont("SansSerif", Font.PLAIN, 12) };
		edit1.setFont(chosen[0]);
		final dfontdlg fontdialog1 = new dfontdlg(f);
		Button button1 = new Button("Font...");
		f.add(button1);
		button1.reshape(320, t + 15, 90, 25);
		button1.addActionListener(e -> {
			dfont d = fontdialog1.font;
			d.name = new StringBuffer(chosen[0].getName());
			d.style = chosen[0].getStyle();
			d.size = chosen[0].getSize();
			if (fontdialog1.show()) {
				edit1.setFont(chosen[0] = dutil.mFont(d.name.toString(), d.style, d.size));
				edit1.repaint();
			}
			edit1.requestFocus();
		});
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { f.dispose(); }
		});
		f.setVisible(true);
		edit1.requestFocus();
	}
}
