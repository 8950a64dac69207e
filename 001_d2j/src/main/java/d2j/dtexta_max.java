/*
 * Document for a dtexta that hands each non-empty insertion to the field's gotkey, letting its key
 * listener replace the first character before the text is stored.
 */
package d2j;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class dtexta_max extends PlainDocument{
  
  dtexta F;
  
  public dtexta_max(dtexta field) {
  F=field;
  }

  
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

  // Let the text area's key listener change the first inserted character
  if ((F != null) && (str.length()!=0)) {
    StringBuffer s=new StringBuffer(str);
    // gotkey rewrites only index 0, so pasted multi-character text keeps its remaining characters.
    F.gotkey(s);
    super.insertString(offs, s.toString(), a);
    return;
  }
  else
    super.insertString(offs, str, a);

  }
}
