-- The BioLife table that the BioLife editor and the database server read and write.
-- The ODBC stand-in (stubs: sun.jdbc.odbc.JdbcOdbcDriver) runs this file when the table is missing.
CREATE TABLE biolife (
	SpeciesNo INTEGER,
	Category VARCHAR(15),
	Common_Name VARCHAR(30),
	Species_Name VARCHAR(40),
	Length_cm INTEGER,
	Length_In DOUBLE PRECISION,
	Notes VARCHAR(1000) DEFAULT '',
	Graphic VARCHAR(255) DEFAULT ''
);
INSERT INTO biolife VALUES (90020, 'Triggerfish', 'Clown Triggerfish', 'Balistoides conspicillum', 50, 19.69, 'Large white spots on a dark belly; lives on outer reef slopes.', '');
INSERT INTO biolife VALUES (90030, 'Snapper', 'Red Emperor', 'Lutjanus sebae', 60, 23.62, 'Red and white bands that fade as the fish grows.', '');
INSERT INTO biolife VALUES (90050, 'Wrasse', 'Giant Maori Wrasse', 'Cheilinus undulatus', 229, 90.16, 'One of the largest reef fishes; a hump grows on the head of old fish.', '');
INSERT INTO biolife VALUES (90070, 'Angelfish', 'Blue Angelfish', 'Pomacanthus nauarchus', 30, 11.81, 'Grazes on sponges and algae among the corals.', '');
INSERT INTO biolife VALUES (90080, 'Cod', 'Lunartail Rockcod', 'Variola louti', 80, 31.50, 'Crescent-shaped tail with a yellow edge.', '');
