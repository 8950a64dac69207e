package d2j;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import java.awt.Toolkit;

class dtfield_max extends PlainDocument{
  
  private dvars D;
  dtfield F;
  
  public dtfield_max(dvars t,dtfield field) {
  D=t;
  F=field;
  }
  
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

  // Ignore typed characters beyond the maximum length
  if ((D.dint>0) && ((getLength()+str.length())>D.dint)) 
      {
      Toolkit.getDefaultToolkit().beep();
    return;
  }
  
  // KEY_PRESSED arrives before the insertion so we pick up
  // the character there and reset keyC
  if (F!=null) {
  // keyC is reset so that later inserts without a key press, such as a paste, keep their own text.
  if (F.keyC!=-1) {
          str=dutil.SetS(F.keyP);
        F.keyC=-1 ;
      
  }

  }
  
  if (F==null) 	super.insertString(offs, str, a);
  else {
  if (str.length()==0) {
  super.insertString(offs, str, a);
  return;
  }
  super.insertString(offs, new StringBuffer(str).toString(), a);
  F.onchange() ;
  return ;
  }

  }
}
