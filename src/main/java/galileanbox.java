/*
 * A frame that shows text in a read-only monospaced text area, with a Close button below it.
 * handleEvent uses the old AWT event model and matches action events by their exact padded label.
 * Close hides the frame. The copy action puts the whole text on the system clipboard with this
 * frame as owner, so lostOwnership appends a note to the text area when ownership is lost.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class galileanbox extends Frame implements ClipboardOwner
{
 public TextArea Galileotext = new TextArea(20,70);
 public Clipboard clipboard;

 public galileanbox()
 {
  this.setLayout(new FlowLayout());
  setBackground(Color.lightGray);
  // Style 0 is Font.PLAIN; a fixed-width font keeps column-aligned text lined up.
  Galileotext.setFont(new Font("Courier",0,12));
  Galileotext.setEditable(false);
  add(Galileotext);
  add(new Button("        Close        "));
 }

 public boolean handleEvent(Event e)
 {
  // The label strings must equal the Button labels character for character, spaces included; any
  // other event falls through to the superclass.
  if (e.id==Event.ACTION_EVENT)
  {   if (((String)e.arg).equals("        Close        "))
      {setVisible(false);
       return true;
      }

    if (((String)e.arg).equals("        Copy to Clipboard        "))
    {  clipboard= Toolkit.getDefaultToolkit().getSystemClipboard();

       // The selection is built before the marker is appended, so the copied text does not include
       // it.
       StringSelection ss=new StringSelection(Galileotext.getText());
       Galileotext.append("\nCOPIED");
       // Passing this as owner is what makes lostOwnership get called later.
       clipboard.setContents(ss, this);
       return true;
    }


  }

 return super.handleEvent(e);
}

 public void lostOwnership( Clipboard aClipboard,Transferable aContents)
 {
  Galileotext.append("Unable to grab system clipboard");

 }
}
