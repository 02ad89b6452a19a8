-- Sample rows for the start: cld 0000, service location 1, head office 01 with branch 02.
INSERT INTO CURR VALUES (1, 'Indian Rupee');
INSERT INTO ORG VALUES ('0000', 1, '01', '01', 'Head Office', 1), ('0000', 1, '01', '02', 'Branch', NULL);
INSERT INTO ORG_FY VALUES ('0000', 1, '01', 1, '2025-26'), ('0000', 1, '01', 2, '2026-27'), ('0000', 1, '02', 2, '2026-27');
INSERT INTO COA VALUES ('0000', 1, '01', 101, 'Cash'), ('0000', 1, '01', 102, 'Bank'), ('0000', 1, '01', 201, 'Capital');
INSERT INTO ORG_COA_FY VALUES
  ('0000', 1, '01', '01', 1, 101, 1500), ('0000', 1, '01', '01', 1, 102, 24000), ('0000', 1, '01', '01', 1, 201, -25500),
  ('0000', 1, '01', '01', 2, 101, 1800), ('0000', 1, '01', '02', 2, 101, 300), ('0000', 1, '01', '02', 2, 102, 4700);
