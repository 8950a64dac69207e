/*
 * Fills a GridPanel, which the constructor adds to the parent frame, with the rows of the
 * dataset's query. create first sizes and labels the columns from the metadata of the dataset's
 * current result. It then runs the query again and copies each row's strings into numbered grid
 * rows, up to the count from gettotal. Any SQLException shows a fixed message window, and the grid
 * keeps whatever was filled before the failure.
 */
package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class dbprop4 {

	public GridPanel panel;

	public dbprop datasource1;

	Frame FormF;

	int ftop;
	int fleft;
	int fwidth;
	int fheight;

	public dbprop4 columns = this;

	dset options;

	public dbprop4(Frame parentform, int top, int left, int width, int height,
			dbprop db1) {
		datasource1 = db1;

		FormF = parentform;
		ftop = top;
		fleft = left;
		fwidth = width;
		fheight = height;

		panel = new GridPanel(12307);
		parentform.add(panel);
		panel.setBounds(fleft, ftop, fwidth, fheight);
	}

	public void cell(int x, int y) {
	}

	public void create() {
		String S;
		String S2;

		dbprop dataset = datasource1.dataset;
		ResultSetMetaData md;


					try {
						// SetDB runs first because the metadata is read from crtresult as SetDB
						// leaves it.
						dataset.SetDB();
						md = dataset.crtresult.getMetaData();

					


							int ncols;

							Font F1 = new Font("TimesRoman", Font.BOLD, 12);
							Font F2 = new Font("TimesRoman", Font.PLAIN, 12);


							ncols = md.getColumnCount();


							int nrows = dataset.gettotal();
							panel.createGridData();

							panel.setNumCols(ncols);
							panel.setNumRows(nrows);


							for (int c = 1; c <= ncols; c++) {

								// Each column is as wide as its display size times the width of
								// "A" in the bold font; for example, size 10 with an 8 pixel "A"
								// gives 80 pixels.
								panel
										.setColWidth(
												c,
												md.getColumnDisplaySize(c)
														* panel
																.getFontMetrics(
																		F1)
																.stringWidth(
																		"A"),
												true, false);

								panel.setColHeaderText(c, md
										.getColumnLabel(c), false);

								panel
										.setColAttributes(
												c,
												new GridAttributes(
														panel,
														F1,
														Color.blue,
														Color.lightGray,
														1),
												false);
							}

							// The row header is wide enough for four bold "A" characters.
							panel.setRowHeaderWidth(panel.getFontMetrics(F1)
									.stringWidth("AAAA"));

							int r = 0;

							// execute query and put data in grid

							dataset.crtresult = dataset.stmt
									.executeQuery(dataset.query);

							// The loop stops when the result runs out or when nrows rows are
							// filled, so the grid's row count is never exceeded. Grid rows are
							// 1-based, which is why r + 1 is used.
							while (dataset.crtresult.next() && r < nrows) {

								panel.setRowAttributes(r + 1,
										new GridAttributes(panel, F2,
												Color.black, Color.white,
												1,2), false);

								for (int c = 1; c <= ncols; c++) {
									panel.setCellText(c, r + 1,
											dataset.crtresult.getString(c),
											false);
								}

								panel.setRowHeaderText(r + 1, String
										.valueOf(r + 1), false);

								r++;
							}

							dataset.loadrec(1);

							
							panel.repaint();
							panel.requestFocus();


					} catch (SQLException e) {
						// Only this fixed label is shown, and the exception's own text is not
						// passed on.
						S = "SQLException.dbprop4.1";
						S2 = S;

						new showmsg2(new StringBuffer(S2)).show();
					}
	}

}
