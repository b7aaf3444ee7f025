/*
 * Holds a fixed quiz as one JSON text constant: an array of fourteen question objects. Each object
 * has a questions string, a type of "Radio" and a listOption array of two to four answers. Every
 * answer carries option text, an empty explaination string and an isRightAnswer flag. In every
 * question exactly one answer is flagged true, so each is a single-choice question with one
 * correct answer.
 */
package com.syrelin.classes;

/**
 * Only a static constant lives here, so the class is used through the constant and never needs an
 * instance.
 */
public class Constants {

    /**
     * Built from Java literals with escaped quotes and \n, so the joined string must stay valid
     * JSON: a comma between sibling objects and none after the last one in an array or object.
     * Keys are case sensitive and are matched as spelled. Option text keeps its spaces as written,
     * so "Yes " in several questions carries a trailing space and does not equal "Yes".
     */
    public static final String jsondata = "[\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"continue\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"break\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"fallthrough\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"All of these\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"What are the control transfer statements used in Swift? \",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Less Error Prone\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \" Swift provides safe memory management\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Swift is fast\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"All of these\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"What are the advantages of Swift? \",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Dictionary, Array and Set\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Dictionary and Optional\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Integer, String and Double\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"What are the collection types in Swift? \",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"Is Swift an object-oriented programming language?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"Is Swift faster than Objective - C?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Eclipse\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Xcode\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"PyCharm\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \" Which IDE is used for Swift programming?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"In Swift, Is Semicolon mandatory at the end of the statement?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"numeric value\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"true or false\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"What are the values bool data type represents in swift?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"Is the Swift case sensitive? e.g Name and name are two different variables?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"var\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"let\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"Which keyword is used to declare a constant value in swift?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"while loop repeatedly executes a block of code until a condition becomes false.\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"while loop repeatedly executes a block of code until a condition becomes true\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"What is a while loop?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \">=\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"==\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"===\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"Which are the operators used to check two string equal or not?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"In Swift, Can Array contains duplicate elements?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"listOption\": [\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": false,\n" +
            "        \"option\": \"Yes \"\n" +
            "      },\n" +
            "      {\n" +
            "        \"explaination\": \"\",\n" +
            "        \"isRightAnswer\": true,\n" +
            "        \"option\": \"No\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"questions\": \"In Swift, can Set contain duplicate elements?\",\n" +
            "    \"type\": \"Radio\"\n" +
            "  }\n" +
            "]";
}
