package d2j;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The modal font dialog that dfontdlg fills and reads back: font name, style and size, each a text
 * field over a list. Choosing a list entry puts it in the field above it. showmodal answers 1
 * after OK and 2 after Cancel or closing.
 */
public class dFongdlg2 extends Dialog implements ActionListener, ItemListener {
	public TextField fonttext, fontstyletext, sizetext;
	public dlist fontlb, fontstylelb, sizelb;
	public Button okbutton, cancelbutton;
	int modalresult;

	static final String styles[] = { "Regular", "Italic", "Bold", "Bold Italic" };
	static final int sizes[] = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };

	public dFongdlg2(Frame parentFrame) {
		super(parentFrame, "Font", true);
		setLayout(null);
		addNotify();
		int t = insets().top;
		resize(480, t + 230);
		int i;
		fontlb = column("Font:", 10, 180, fonttext = new TextField());
		for (i = 0; i < dutil.fList.length; i++) fontlb.items.add(dutil.fList[i]);
		fontstylelb = column("Font style:", 200, 110, fontstyletext = new TextField());
		for (i = 0; i < styles.length; i++) fontstylelb.items.add(styles[i]);
		sizelb = column("Size:", 320, 60, sizetext = new TextField());
		for (i = 0; i < sizes.length; i++) sizelb.items.add(dutil.SetS(sizes[i]));
		okbutton = new Button("OK");
		add(okbutton);
		okbutton.reshape(395, t + 30, 75, 25);
		okbutton.addActionListener(this);
		cancelbutton = new Button("Cancel");
		add(cancelbutton);
		cancelbutton.reshape(395, t + 62, 75, 25);
		cancelbutton.addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { dispose(); }
		});
	}

	/**
	 * Adds a label, the text field under it and the list under that, at x and w wide.
	 */
	dlist column(String name, int x, int w, TextField tf) {
		int t = insets().top;
		Label l = new Label(name);
		add(l);
		l.reshape(x, t + 6, w, 20);
		add(tf);
		tf.reshape(x, t + 30, w, 25);
		dlist lb = new dlist();
		add(lb);
		lb.reshape(x, t + 60, w, 160);
		lb.addItemListener(this);
		lb.show(true);
		return lb;
	}

	public void itemStateChanged(ItemEvent e) {
		List lb = (List) e.getSource();
		String s = lb.getSelectedItem();
		if (s == null) return;
		if (lb == fontlb) fonttext.setText(s);
		else if (lb == fontstylelb) fontstyletext.setText(s);
		else sizetext.setText(s);
	}

	public void actionPerformed(ActionEvent e) {
		modalresult = e.getSource() == okbutton ? 1 : 2;
		dispose();
	}

	public int showmodal() {
		modalresult = 2;
		show();
		return modalresult;
	}
}
