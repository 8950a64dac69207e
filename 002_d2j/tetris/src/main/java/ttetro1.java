import d2j.dcanvas;
import d2j.dcolor;
import d2j.dframe;
import d2j.dthread;
import d2j.dutil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The game form, drawn from the data in tetris1_globals. glassworksheet holds the settled cells
 * (0 empty, 1..maxfigurecolor a colour, maxfigurecolor+1 the border round rows 1..glassheight and
 * columns 1..glasswidth). The falling figure stays in figureworksheet, its top left cell at glass
 * row figy, column figx, until it lands. infp is true while a game runs; timer1 drops the figure
 * one row a tick.
 */
final class ttetro1 extends dframe implements Cloneable,Runnable,KeyListener {
boolean ConsDone=false;
boolean InPaint=false;
dcanvas canvas;
int modalresult;
Insets finsets;
ttetro1 Ptr=this;
ttetro1 objectcopy;
tetris1_globals u=global.tetris1;
public dthread timer1;
public int figure,figurecolor,rotation,figx,figy,nextfigure,nextcolor;
static final dcolor[] colors={new dcolor(0,0,0),new dcolor(255,0,0),new dcolor(0,192,0),
	new dcolor(64,64,255),new dcolor(255,255,0),new dcolor(255,0,255),new dcolor(0,255,255),
	new dcolor(255,160,0),new dcolor(128,128,128)};

public Object clone2() {
	return (ttetro1)clone();
  }
public Object clone() {
  try {
    return (ttetro1)super.clone();
	} catch(CloneNotSupportedException e) {
      throw new InternalError(e.toString());
	}
}
public dcanvas gethandle() {
  return canvas;
 }
public int showmodal() {
  dutil.warn1();
  show();
  return modalresult;
 }
int[][] pattern(int n) {
	switch (n) {
	case 1: return u.triada;
	case 2: return u.lcorner;
	case 3: return u.rcorner;
	case 4: return u.lzigzag;
	case 5: return u.rzigzag;
	case 6: return u.stick;
	default: return u.box;
	}
}
/**
 * Writes figure n, turned clockwise rot quarters (fc00..fc270) and moved to the top left corner,
 * into f[1..maxfiguresize][1..maxfiguresize], each cell holding colour c.
 */
void makefigure(int[][] f,int n,int rot,int c) {
	int s=u.maxfiguresize,minr=s,minc=s;
	int[][] p=pattern(n),q=new int[s+1][s+1];
	for (int i=1;i<=s;i++) for (int j=1;j<=s;j++) if (p[i][j]!=0) {
		int r=i,k=j;
		for (int t=0;t<rot;t++) {int x=r;r=k;k=s+1-x;}
		q[r][k]=c;
		minr=Math.min(minr,r);minc=Math.min(minc,k);
	}
	for (int i=1;i<=s;i++) for (int j=1;j<=s;j++)
		f[i][j]=(i+minr-1<=s && j+minc-1<=s) ? q[i+minr-1][j+minc-1] : 0;
}
boolean fits(int[][] f,int x,int y) {
	for (int i=1;i<=u.maxfiguresize;i++) for (int j=1;j<=u.maxfiguresize;j++) {
		if (f[i][j]==0) continue;
		int r=y+i-1,c=x+j-1;
		if (r>=u.glassworksheet.length || c>=u.glassworksheet[r].length || u.glassworksheet[r][c]!=0) return false;
	}
	return true;
}
/** Moves the figure one cell by move code md; false when a wall or a cell is in the way. */
public synchronized boolean move(int md) {
	int x=figx+(md==u.mdleft ? -1 : md==u.mdright ? 1 : 0),y=figy+(md==u.mddown ? 1 : 0);
	if (!fits(u.figureworksheet,x,y)) return false;
	figx=x;figy=y;
	repaint();
	return true;
}
public synchronized boolean rotate() {
	int r=rotation==u.fc270 ? u.fc00 : rotation+1;
	int[][] f=new int[u.maxfiguresize+1][u.maxfiguresize+1];
	makefigure(f,figure,r,figurecolor);
	if (!fits(f,figx,figy)) return false;
	rotation=r;
	makefigure(u.figureworksheet,figure,r,figurecolor);
	repaint();
	return true;
}
public synchronized void drop() {
	while (move(u.mddown));
	land();
}
/** Puts the figure into the glass, removes the full rows and brings the next figure. */
public synchronized void land() {
	for (int i=1;i<=u.maxfiguresize;i++) for (int j=1;j<=u.maxfiguresize;j++)
		if (u.figureworksheet[i][j]!=0) u.glassworksheet[figy+i-1][figx+j-1]=u.figureworksheet[i][j];
	removerows();
	newfigure();
}
/** Removes each full row, moving the rows above it down; returns how many went. */
public synchronized int removerows() {
	int n=0;
	for (int r=u.glassheight;r>=1;r--) {
		boolean full=true;
		for (int c=1;c<=u.glasswidth;c++) if (u.glassworksheet[r][c]==0) full=false;
		if (!full) continue;
		for (int k=r;k>1;k--) System.arraycopy(u.glassworksheet[k-1],1,u.glassworksheet[k],1,u.glasswidth);
		for (int c=1;c<=u.glasswidth;c++) u.glassworksheet[1][c]=0;
		n++;r++;
	}
	return n;
}
/** Brings the next figure to the top; when it can't be placed the game ends. */
public synchronized boolean newfigure() {
	figure=nextfigure;figurecolor=nextcolor;rotation=u.fc00;
	nextfigure=dutil.random(u.maxfigurenumber)+1;nextcolor=dutil.random(u.maxfigurecolor)+1;
	makefigure(u.figureworksheet,figure,rotation,figurecolor);
	figx=u.glasswidth/2-1;figy=1;
	if (!fits(u.figureworksheet,figx,figy)) u.infp=false;
	repaint();
	return u.infp;
}
public synchronized void formcreate(Object sender) {
	for (int r=0;r<=u.glassheight+1;r++) for (int c=0;c<=u.glasswidth+1;c++)
		u.glassworksheet[r][c]=(c==0 || c==u.glasswidth+1 || r==u.glassheight+1) ? u.maxfigurecolor+1 : 0;
	nextfigure=dutil.random(u.maxfigurenumber)+1;nextcolor=dutil.random(u.maxfigurecolor)+1;
	u.infp=true;
	newfigure();
}
public final void timer1timer(Object sender) {
	try {
		synchronized (this) {
			if (!u.infp) return;
			if (!move(u.mddown)) land();
		}
	} catch(Exception e) {
		System.out.println("Exception in ttetro1.timer1timer "+e);
	}
}
public final synchronized void formkeydown(Object sender,int key) {
	if (!u.infp) return;
	if (key==dutil.vk_left) move(u.mdleft);
	else if (key==dutil.vk_right) move(u.mdright);
	else if (key==dutil.vk_up) rotate();
	else if (key==dutil.vk_down) move(u.mddown);
	else if (key==KeyEvent.VK_SPACE) drop();
}
void cell(int x,int y,int w,int h,int c) {
	canvas.brush.color=colors[c];
	canvas.rectangle(x,y,x+w,y+h);
}
public synchronized void formpaint(Object sender) {
	for (int r=1;r<=u.glassheight+1;r++) for (int c=0;c<=u.glasswidth+1;c++)
		cell(u.leftofs+c*u.barwidth,u.topofs+(r-1)*u.barheight,u.barwidth,u.barheight,u.glassworksheet[r][c]);
	int[][] f=new int[u.maxfiguresize+1][u.maxfiguresize+1];
	makefigure(f,nextfigure,u.fc00,nextcolor);
	int nx=u.leftofs+(u.glasswidth+3)*u.barwidth;
	for (int i=1;i<=u.fieldwidth;i++) for (int j=1;j<=u.fieldwidth;j++)
		cell(nx+(j-1)*u.nextbarwidth,u.topofs+u.barheight+(i-1)*u.nextbarheight,u.nextbarwidth,u.nextbarheight,f[i][j]);
	if (u.infp) {
		for (int i=1;i<=u.maxfiguresize;i++) for (int j=1;j<=u.maxfiguresize;j++) if (u.figureworksheet[i][j]!=0)
			cell(u.leftofs+(figx+j-1)*u.barwidth,u.topofs+(figy+i-2)*u.barheight,u.barwidth,u.barheight,u.figureworksheet[i][j]);
		return;
	}
	canvas.font.color=new dcolor(255,255,255);
	canvas.textout(u.leftofs+3*u.barwidth,u.topofs+u.glassheight*u.barheight/2,"GAME OVER");
}
public void update(Graphics g) {
	// Paints directly instead of letting the default update clear the background first.
	paint(g);
}
public void paint(Graphics g) {
	if (!ConsDone || InPaint) return;
	InPaint=true;
	canvas.SPaint2(g);
	formpaint(this);
	canvas.EPaint2();
	InPaint=false;
}
public void show() {
  // NumS counts visible windows: it rises only on a hidden-to-shown change.
  if (!isShowing()) global.NumS++;
  ConsDone=true;
  super.show();
  requestFocus();
}
public void show(boolean b) {
	if (b)	show();
	else hide();
}
public void hide() {
	if (isShowing()) global.NumS--;
	super.hide();
}
/** timer1's thread: each interval it runs timer1timer while timer1 is enabled. */
public void run() {
	while (true) { try {
		Thread.sleep(timer1.interval);
		if (timer1.isenabled()) timer1timer(this);
	} catch (Exception e) { return; } }
}
ttetro1(global nu){
  super("Tetris");
  setLayout(null);
  // The peer must exist before insets() returns the real border sizes used below.
  addNotify();
  finsets=insets();
  resize(finsets.left+finsets.right+2*u.leftofs+(u.glasswidth+3)*u.barwidth+u.fieldwidth*u.nextbarwidth,
		  finsets.top+finsets.bottom+2*u.topofs+(u.glassheight+1)*u.barheight);
  setBackground(new Color(192,192,192));
  try{
	timer1=new dthread(this,"timer1");
	timer1.interval=500;
	timer1.enabled=true;
	timer1.setDaemon(true);
	addKeyListener(this);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent ev) {
			hide();
			dispose();
			// Once the last counted window has closed, the program ends.
			if (global.NumS<1) System.exit(0);
		}
	});
	canvas=new dcanvas(this);
	formcreate(this);
	timer1.start();
 } catch(Exception e) {
  System.out.println("Exception in ttetro1 "+e);
}
  }
public void keyPressed(KeyEvent e) {
	formkeydown(this,e.getKeyCode());
}
public void keyReleased(KeyEvent e) {
}
public void keyTyped(KeyEvent e) {
}
}
